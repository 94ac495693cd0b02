/*
 * Lets the user choose the departments that interest them. DepartmentModel fetches the departments
 * into a list. InterestAdapter displays that list and changes the departments' selection flags in
 * place as checkboxes toggle. The Complete menu item sends the same list back through
 * putDepartments. A load failure offers a retry that stays on screen; a successful save requests
 * an interest change for the stored store id and closes the screen with a slide-down animation.
 */
package allelor.com.scheels.pages.blog.interest;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.DepartmentModel;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.beacon.controller.BeaconInteractor;
import allelor.com.scheels.flux.entities.ApplicationActionCreator;
import allelor.com.scheels.setting.Settings;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DepartmentInterestActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.interest_recycler) RecyclerView interestRecycler;

    private DepartmentModel departmentModel = new DepartmentModel();
    /**
     * The adapter holds this same list object, so the list is only cleared and refilled, never
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<Department> departmentInterests = new ArrayList<>();
    private InterestAdapter interestAdapter = new InterestAdapter(departmentInterests);

    private BeaconInteractor beaconInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_interest);
        // Sets the slide-in-from-bottom entrance; the matching exit transition is applied in
        // onBackPressed.
        configureEntranceAnimation();

        ButterKnife.inject(this);

        beaconInteractor = new BeaconInteractor(this);
        initializeToolbar();
        initializeDepartments();
        // The request starts after the adapter is attached, so its result lands in a list that is
        // already on screen.
        loadDepartments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        beaconInteractor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        beaconInteractor.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beaconInteractor.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The toolbar navigation button and a successful save both call this method, so they get
        // the same slide-out exit that configureExitAnimation sets after the finish begins.
        super.onBackPressed();
        configureExitAnimation();
    }

    private void initializeToolbar() {
        toolbar.setTitle(R.string.interest_title);
        toolbar.setNavigationOnClickListener(navigationListener);
        toolbar.inflateMenu(R.menu.menu_department_interest);
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    private void initializeDepartments() {
        interestRecycler.setLayoutManager(new LinearLayoutManager(this));
        interestRecycler.setAdapter(interestAdapter);
    }

    /**
     * The retry action calls this method too, so it can run more than once; each success replaces
     * the list contents.
     */
    protected void loadDepartments() {
        departmentModel.getDepartments(departmentResultCallback);
    }

    private void loadAdditionalInterest(List<Department> departments) {
        // clear plus addAll keeps the list object the adapter holds, and notifyDataSetChanged
        // redraws every row because the whole content may differ.
        departmentInterests.clear();
        departmentInterests.addAll(departments);
        interestAdapter.notifyDataSetChanged();
    }


    private void submitDepartmentChanges() {
        // Sends the whole list, which includes flags the checkboxes changed, because the adapter
        // writes into these same Department objects.
        departmentModel.putDepartments(departmentInterests, new Callback<DataCollection<Department>>() {
            @Override
            public void success(DataCollection<Department> departmentDataCollection, Response response) {
                // On success the interest change is requested for the store id held in Settings,
                // and the screen closes.
                ApplicationActionCreator.requestInterestChange(Settings.getInstance().getStoreId());
                DepartmentInterestActivity.this.onBackPressed();
            }

            @Override
            public void failure(RetrofitError error) {
                // The screen stays open with the user's choices, so Complete can send them again.
                Snackbar.make(interestRecycler, R.string.interest_save_failed, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    protected View.OnClickListener navigationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DepartmentInterestActivity.this.onBackPressed();
        }
    };

    protected Toolbar.OnMenuItemClickListener menuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The activity closes once the submit has succeeded.
            if(item != null && item.getItemId() == R.id.action_complete) {
                submitDepartmentChanges();
            }
            // Returning false reports the click as not handled, even when a submit was started.
            return false;
        }
    };

    protected Callback<DataCollection<Department>> departmentResultCallback = new Callback<DataCollection<Department>>() {
        @Override
        public void success(DataCollection<Department> departmentDataCollection, Response response) {
            // The data list from the response replaces the current rows.
            loadAdditionalInterest(departmentDataCollection.getData());
        }

        @Override
        public void failure(RetrofitError error) {
            // The Snackbar is indefinite, so the retry stays until the user uses it; each retry
            // calls loadDepartments again with this same callback.
            Snackbar.make(interestRecycler, R.string.interest_load_failed, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadDepartments();
                        }
                    })
                    .show();
        }
    };

    private void configureEntranceAnimation() {
        // The outgoing screen uses lameduck_animation while this screen slides in from the bottom.
        overridePendingTransition(R.anim.complete_slide_in_bottom, R.anim.lameduck_animation);
    }

    private void configureExitAnimation() {
        // The pair is reversed here: this screen slides out to the bottom while the screen beneath
        // uses lameduck_animation.
        overridePendingTransition(R.anim.lameduck_animation, R.anim.complete_slide_out_bottom);
    }
}
