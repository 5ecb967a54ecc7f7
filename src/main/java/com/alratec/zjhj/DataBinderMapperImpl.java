/*
 * Binds layouts through reflection rather than a fixed table: getDataBinder turns the layout's
 * resource entry name into a class name, checks the root tag, then calls that class's
 * (DataBindingComponent, View) constructor.
 */
package com.alratec.zjhj;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Finds the binding of a layout by its name: layout_name -> databinding.LayoutNameBindingImpl if
 * that class exists, else databinding.LayoutNameBinding, built with (DataBindingComponent, View).
 * Layouts without a binding class give null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The entry name is the layout file name, e.g. fragment_make_money for
        // R.layout.fragment_make_money.
        String name = view.getResources().getResourceEntryName(layoutId);
        Class<?> cls = bindingClass(name);
        if (cls == null) return null;
        Object tag = view.getTag();
        // Example: fragment_short_play needs the tag "layout/fragment_short_play_0"; any other
        // tag, null included, throws instead of binding.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            // A missing constructor or an exception inside it is rethrown as IllegalStateException
            // with the cause kept.
            return (ViewDataBinding) cls.getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }

    private static Class<?> bindingClass(String layoutName) {
        StringBuilder camel = new StringBuilder("com.alratec.zjhj.databinding.");
        // Parts split on underscores are capitalized and joined, and empty parts from doubled
        // underscores are dropped: login_activity_splash gives LoginActivitySplashBinding.
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        camel.append("Binding");
        // The Impl name is tried before the plain name, and the first class that loads is used.
        for (String candidate : new String[]{camel + "Impl", camel.toString()}) {
            try {
                return Class.forName(candidate);
            } catch (ClassNotFoundException ignored) {
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
