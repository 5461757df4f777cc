package com.app.niu666.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public Context context;

    public abstract void initActivity(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        initActivity(savedInstanceState);
    }

    public VB getBinding() {
        return binding;
    }

    // The binding class is the type argument VB of the subclass; its static inflate(LayoutInflater) builds it.
    @SuppressWarnings("unchecked")
    static <VB> VB inflateBinding(Class<?> cls, Object... args) {
        Class<?> bindingClass = bindingClass(cls);
        try {
            Class<?>[] types = args.length == 1
                    ? new Class<?>[]{LayoutInflater.class}
                    : new Class<?>[]{LayoutInflater.class, android.view.ViewGroup.class, boolean.class};
            return (VB) bindingClass.getMethod("inflate", types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static Class<?> bindingClass(Class<?> cls) {
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException("no ViewBinding type argument");
    }
}
