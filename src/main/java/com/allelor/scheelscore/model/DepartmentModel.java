package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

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
        // The array has one slot per department, and each slot keeps that department's position in
        // the list.
        int[] unselectedDepartments = new int[departments.size()];
        for(int position = 0, size = departments.size(); position < size; position++) {
            // Only unselected departments write their ID into their slot.
            if(departments.get(position).isUnselected())
                unselectedDepartments[position] = departments.get(position).getId();
        }

        return unselectedDepartments;
    }
}
