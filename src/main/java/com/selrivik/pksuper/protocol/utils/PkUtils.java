package com.selrivik.pksuper.protocol.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.selrivik.pksuper.protocol.model.PkModeBean;
import com.selrivik.pksuper.protocol.model.PkModel;
import com.selrivik.pksuper.protocol.model.icallback.IApplication;

import java.lang.reflect.Constructor;

public final class PkUtils {
    private static final String TAG = PkUtils.class.getSimpleName();

    private PkUtils() {
    }

    /**
     * The channel classes: the switch-pay config when the setting switch_pay is on, else the
     * channel config.
     */
    public static PkModeBean getModelPName() {
        String config = PkGameManager.getInstance().getConfiguration().isSwitchPay()
                ? PkModel.getSwitchPayConfig() : PkModel.getChannelConfig();
        return new Gson().fromJson(config, PkModeBean.class);
    }

    /**
     * Builds the class with its no-argument constructor when noArgument is true, else with its
     * one-argument constructor given the context. Null, logged, when that fails.
     */
    public static Object getObjectByFullPackageName(Context context, String className, boolean noArgument) {
        try {
            Class<?> type = Class.forName(className);
            if (noArgument) {
                return type.getConstructor().newInstance();
            }
            // The first public one-parameter constructor found is used, whatever its parameter
            // type. getConstructors gives no fixed order.
            for (Constructor<?> constructor : type.getConstructors()) {
                if (constructor.getParameterTypes().length == 1) {
                    return constructor.newInstance(context);
                }
            }
            // Thrown only to reach the catch below, so this case also logs and returns null.
            throw new NoSuchMethodException(className + " has no one-argument constructor");
        } catch (Exception e) {
            PKLog.e(TAG, "can't build " + className + " : " + e);
            return null;
        }
    }

    public static IApplication getApplicationInterface(Context context) {
        // A null from the call above passes the cast. An object that isn't an IApplication throws
        // ClassCastException here, outside that catch.
        return (IApplication) getObjectByFullPackageName(context, getModelPName().getApplication_pk(), true);
    }
}
