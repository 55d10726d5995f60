/*
 * Resolves a layout id plus its inflated root view to a generated binding for the data-binding
 * runtime, and maps a root tag back to a layout id. Only wifi_detail_item is recognised; any other
 * id gives null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.databinding.WifiDetailItemBindingImpl;

/**
 * What the data-binding compiler generates, which DataBindingUtil creates: maps the app's one
 * binding layout, wifi_detail_item, to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Tag that the inflated root of wifi_detail_item carries; getDataBinder and getLayoutId both
     * compare against it.
     */
    static final String WIFI_DETAIL_ITEM_TAG = "layout/wifi_detail_item_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.wifi_detail_item) {
            // A root with a different tag was not inflated from this layout, so the call fails
            // with an exception instead of returning null.
            if (WIFI_DETAIL_ITEM_TAG.equals(view.getTag())) {
                return new WifiDetailItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for wifi_detail_item is invalid. Received: " + view.getTag());
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has several root views, so the array form never resolves a binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return WIFI_DETAIL_ITEM_TAG.equals(tag) ? R.layout.wifi_detail_item : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
