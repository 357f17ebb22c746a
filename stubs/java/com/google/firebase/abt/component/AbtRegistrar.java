package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

/**
 * Plain stand-in for Firebase A/B Testing's component registrar, which no registry here serves:
 * it builds the A/B testing component for the application context found in the container.
 */
public class AbtRegistrar {
    public final Context context;

    public AbtRegistrar(Context context) {
        this.context = context;
    }

    public static AbtRegistrar create(ComponentContainer container) {
        return new AbtRegistrar(container.get(Context.class));
    }
}
