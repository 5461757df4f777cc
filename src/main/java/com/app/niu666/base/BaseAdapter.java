package com.app.niu666.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    public Context context;
    public ArrayList<T> data;
    private BaseListener onItemClickListener;
    private BaseListener onLongItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    public void setOnItemClickListener(BaseListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(BaseListener listener) {
        onLongItemClickListener = listener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public static void forwardItemClick(BaseAdapter adapter, Object item, int position, View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, position, item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        Class<? extends ViewBinding> bindingClass = onCreateView(parent, viewType);
        try {
            ViewBinding binding = (ViewBinding) bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = data.get(position);
        holder.binding.getRoot().setOnClickListener(v -> forwardItemClick(this, item, position, v));
        holder.binding.getRoot().setOnLongClickListener(v -> {
            if (onLongItemClickListener == null) {
                return false;
            }
            onLongItemClickListener.onItemClick(v, position, item);
            return true;
        });
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
