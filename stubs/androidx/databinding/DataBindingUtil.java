// Stand-in for the data binding runtime's DataBindingUtil (androidx.databinding:databinding-runtime is
// served by no registry here): inflates a layout and asks the app's mapper, and the mappers it depends
// on, for the layout's binding.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    /**
     * This stub has no setter, so the default component stays null, unlike the library, whose
     * setDefaultComponent can replace it.
     */
    private static DataBindingComponent sDefaultComponent = null;
    private static List<DataBinderMapper> sMappers;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            // The list starts from the app's own mapper, whereas the library starts from a merged
            // mapper that it generates in androidx.databinding.
            addMapper(found, new com.landebex.rl.DataBinderMapperImpl());
            sMappers = found;
        }
        return sMappers;
    }

    private static void addMapper(List<DataBinderMapper> found, DataBinderMapper mapper) {
        for (DataBinderMapper known : found) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(found, dependency);
        }
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToRoot) {
        return inflate(inflater, layoutId, parent, attachToRoot, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToRoot;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToRoot);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(sDefaultComponent, contentView, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        final int childrenAdded = parent.getChildCount() - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, children, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
