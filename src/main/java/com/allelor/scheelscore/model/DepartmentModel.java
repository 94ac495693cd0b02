package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;

/**
 * Reads departments and saves department selections through the shared service.
 */
public class DepartmentModel {

    public void getDepartment(int departmentId, Callback<Data<Department>> responseCallback){
        Scheels.getService().getDepartment(departmentId, responseCallback);
    }

    public void getDepartments(Callback<DataCollection<Department>> responseCallback){
        Scheels.getService().getDepartments(responseCallback);
    }

    /**
     * Sends only the int array built by filterUnselectedIds, not the Department objects
     * themselves.
     */
    public void putDepartments(List<Department> departments, Callback<DataCollection<Department>> responseCallback){
        Scheels.getService().putDepartments(filterUnselectedIds(departments), responseCallback);
    }

    /**
     * This method goes through the list of departments, pulls out the unselected departments
     * and returns an array of IDs to send to the server.
     * @param departments list of all departments to be filtered
     * @return A primitive int array of IDs of the unselected departments
     */
    private int[] filterUnselectedIds(List<Department> departments) {
        // Unselected ids are packed from the front; the array is then cut to their count.
        int[] unselectedDepartments = new int[departments.size()];
        int count = 0;
        for(int position = 0, size = departments.size(); position < size; position++) {
            if(departments.get(position).isUnselected())
                unselectedDepartments[count++] = departments.get(position).getId();
        }

        return Arrays.copyOf(unselectedDepartments, count);
    }
}
