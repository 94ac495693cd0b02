/*
 * Shows departments as rows with a name and a checkbox, and writes each checkbox change straight
 * back into its Department. The list is held by reference, so the owner refills that list and
 * calls notifyDataSetChanged to update the rows. A checked box means the department is not
 * unselected; unchecking sets its unselected flag to true.
 */
package allelor.com.scheels.pages.blog.interest;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.allelor.scheelscore.dto.department.Department;

import java.util.List;

import allelor.com.scheels.R;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.InterestViewholder> {

    private final List<Department> departments;

    public InterestAdapter(@NonNull List<Department> departments) {
        // The list is kept as given, so later clear and addAll calls by the owner are seen by
        // getItemCount and onBindViewHolder.
        this.departments = departments;
    }

    @Override
    public InterestViewholder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.view_department_interest, viewGroup, false);
        return new InterestViewholder(layout);
    }

    @Override
    public void onBindViewHolder(final InterestViewholder interestViewholder, int position) {
        final Department currentDepartment = departments.get(position);

        // A recycled holder still has the listener of its previous department. Suppose a holder
        // bound to position 0 is rebound to position 5 and the box is unchecked: without clearing,
        // that setChecked would mark department 0 unselected.
        interestViewholder.selectedField.setOnCheckedChangeListener(null);

        interestViewholder.setText(currentDepartment.getName());
        // The flag is inverted for display, so an unselected department shows an unchecked box.
        interestViewholder.setUnselected(currentDepartment.isUnselected());
        interestViewholder.selectedField.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures this row's department, so a toggle changes only the item
                // currently bound to this holder.
                currentDepartment.setUnselected(!isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return departments.size();
    }

    protected static class InterestViewholder extends RecyclerView.ViewHolder {

        private TextView titleField;
        private AppCompatCheckBox selectedField;

        public InterestViewholder(View itemView) {
            super(itemView);
            titleField = (TextView) itemView.findViewById(R.id.department_title);
            selectedField = (AppCompatCheckBox) itemView.findViewById(R.id.department_selected);
        }

        public void setText(String text) {
            titleField.setText(text);
        }

        /**
         * Inverts the flag: isUnselected true leaves the box unchecked, false checks it.
         */
        public void setUnselected(boolean isUnselected) {
            selectedField.setChecked(!isUnselected);
        }
    }
}
