/*
 * Converts between the app-open flag and its wire label: true maps to open and false to closed,
 * and reading back treats null or any other label as closed.
 */
package com.allelor.scheelscore.dto.beacon;

import android.support.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class AppStateTransformer {
    private static final String OPEN = "open";
    private static final String CLOSED = "closed";

    @NotNull
    public static String getStateLabel(boolean isOpen) {
        return isOpen ? OPEN : CLOSED;
    }

    public static boolean isAppOpen(@Nullable String stateLabel) {
        return stateLabel != null && OPEN.equals(stateLabel);
    }
}
