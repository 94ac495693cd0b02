/*
 * Loads the department list through a shared DepartmentModel and posts the outcome on the default
 * EventBus as a GET_ALL_INTEREST InterestAction.
 */
package allelor.com.scheels.flux.entities.interest;

import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.DepartmentModel;

import de.greenrobot.event.EventBus;

import allelor.com.scheels.flux.base.action.ActionCreator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InterestActionCreator extends ActionCreator {

    private static final DepartmentModel departmentModel = new DepartmentModel();

    private InterestActionCreator(){}


    public static void requestAllDepartments(final int storeId)
    {
        // The department request takes no store id; storeId only tags the posted action, so
        // InterestData files the list under the store that asked for it.
        departmentModel.getDepartments(new Callback<DataCollection<Department>>()
        {
            @Override
            public void success(DataCollection<Department> departmentDataCollection, Response response)
            {
                EventBus.getDefault().post(new InterestAction.Builder(InterestAction.GET_ALL_INTEREST).withStoreId(storeId).withSuccess(departmentDataCollection.getData(), response).build());
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures carry the store id too, keeping getStoreId readable on every action
                // this method posts.
                EventBus.getDefault().post(new InterestAction.Builder(InterestAction.GET_ALL_INTEREST).withStoreId(storeId).withFailure(error).build());
            }
        });
    }

}
