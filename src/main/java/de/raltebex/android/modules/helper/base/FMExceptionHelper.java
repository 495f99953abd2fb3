/*
 * Throws an exception of the given class with the given message only when condition is true;
 * otherwise it logs a warning and returns.
 */
package de.raltebex.android.modules.helper.base;

import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

import timber.log.Timber;

public final class FMExceptionHelper {
    // No instantiation.
    private FMExceptionHelper() {
    }

    public static <T extends Exception> void throwException(boolean condition, @NonNull Class<T> exceptionClazz, @NonNull String message) throws T {
        if(!condition) {
            Timber.w("Exception not thrown. Exception Type: %s, Message: %s", exceptionClazz.getName(), message);
        } else {
            try {
                // Needs a public constructor taking one String. If reflection fails, the stack
                // trace is printed and the method returns without throwing.
                throw exceptionClazz.getConstructor(String.class).newInstance(message);
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }
}
