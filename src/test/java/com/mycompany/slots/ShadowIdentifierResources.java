package com.mycompany.slots;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Android's getIdentifier takes "@drawable/icon_cherry" as well as "drawable/icon_cherry";
 * Robolectric's resource code returns 0 for the first. This shadow, registered in
 * robolectric.properties for the tests and the start, strips the "@" and calls the real method.
 */
@Implements(Resources.class)
public class ShadowIdentifierResources extends ShadowResources {

    /**
     * Robolectric fills this with the Resources instance that this shadow stands for.
     */
    @RealObject
    private Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // Only one leading "@" is removed, so "@drawable/icon_cherry" and "drawable/icon_cherry"
        // look up the same entry.
        return reflector(ResourcesReflector.class, resources)
                .getIdentifier(name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
