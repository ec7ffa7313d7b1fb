/*
 * Starts the OAID library with this object as its listener. When the library reports support, the
 * OAID goes to the updater passed to the constructor; otherwise the updater is never called and
 * only AppActivity's support flag is set to false.
 */
package com.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import org.cocos2dx.javascript.AppActivity;

public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (isSupport) {
            listener.onIdsValid(supplier.getOAID());
        } else {
            AppActivity.setIsSupportOaid(false);
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
