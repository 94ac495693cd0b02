/*
 * Adapts a list of stores for the shared search UI. The field takes digits only, matching uses
 * each store's zip, results are labelled with the store name, and every result shows the same
 * launcher icon. Each element is fetched through the inherited getElement(source, position).
 */
package allelor.com.scheels.pages.store;

import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.allelor.scheelscore.dto.store.Store;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.ScheelsApplication;
import allelor.com.scheels.search.delegate.SearchableContainer;

public class StoreSearchable extends SearchableContainer<Store> {

    protected StoreSearchable(List<Store> registry) {
        super(registry);
    }

    @Override
    public void configureSearchField(@NonNull EditText editText) {
        editText.setHint(R.string.search_hint_zip);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A digits-only keyboard fits search by zip code.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public String getDisplayValue(int source, int position) {
        return getElement(source, position).getName();
    }

    @Override
    public String getSearchValue(int source, int position) {
        return getElement(source, position).getZip();
    }

    @Override
    public RequestCreator getDisplayable(int source, int position) {
        // Ignores source and position, so every result loads the same mipmap through the
        // application context.
        return Picasso.with(ScheelsApplication.get())
                .load(R.mipmap.ic_launcher);
    }
}
