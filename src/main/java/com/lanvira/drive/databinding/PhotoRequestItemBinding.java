/*
 * Entry point for binding photo_request_item. Each inflate or bind call passes the layout id to
 * ViewDataBinding, which returns the concrete binding for the inflated or given view. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads that take one explicitly.
 */
package com.lanvira.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvira.drive.R;

/**
 * Data-binding base for photo_request_item. The layout has no views with ids and no variables, so
 * only the root is held.
 */
public abstract class PhotoRequestItemBinding extends ViewDataBinding {
    /**
     * Forwards the component, root and local field count unchanged; there are no view fields to
     * assign.
     */
    protected PhotoRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static PhotoRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhotoRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies LayoutParams; the view is added to it only if attachToRoot is
        // true.
        return ViewDataBinding.<PhotoRequestItemBinding>inflateInternal(inflater, R.layout.photo_request_item, root, attachToRoot, component);
    }
    @NonNull
    public static PhotoRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived LayoutParams and is not
        // attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PhotoRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PhotoRequestItemBinding>inflateInternal(inflater, R.layout.photo_request_item, null, false, component);
    }
    /**
     * The same as bind(view, component) with DataBindingUtil's default component.
     */
    public static PhotoRequestItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PhotoRequestItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from photo_request_item.
        return (PhotoRequestItemBinding)bind(component, view, R.layout.photo_request_item);
    }
}
