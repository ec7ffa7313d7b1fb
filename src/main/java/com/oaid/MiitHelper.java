package com.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import org.cocos2dx.javascript.AppActivity;

public class MiitHelper implements IIdentifierListener {
    private final a_2 listener;

    public MiitHelper(a_2 listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport) {
            listener.a(supplier.getOAID());
        } else {
            AppActivity.setIsSupportOaid(false);
        }
    }

    public interface a_2 {
        void a(String ids);
    }
}
