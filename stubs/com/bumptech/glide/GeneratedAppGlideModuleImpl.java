// Stands for the class that Glide's annotation processor generates for the app's AppGlideModule
// (the processor does not run in this build). Glide looks it up by this name and, through it,
// applies the app's module (com.solnevik.lovinlife.glide.SceneGlideModule): its disk cache and its
// scene model loader. The module is found by name so that this compiles while it is not built.
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.module.AppGlideModule;
import java.util.Collections;
import java.util.Set;

@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final AppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        AppGlideModule module = null;
        try {
            module = (AppGlideModule) Class.forName("com.solnevik.lovinlife.glide.SceneGlideModule")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // the app's module is not in this build: Glide runs with its defaults
        }
        appGlideModule = module;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        if (appGlideModule != null) appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        if (appGlideModule != null) appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
