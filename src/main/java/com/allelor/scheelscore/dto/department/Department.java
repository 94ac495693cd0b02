/*
 * Represents a department with an id, a name and an unselected flag, built through its Builder or
 * filled by Gson from API responses such as the putDepartments result. Unlike the other fields,
 * the flag can be changed after building through setUnselected.
 */
package com.allelor.scheelscore.dto.department;

public class Department {

    private Integer id;
    private String name;
    private Boolean unselected;

    private Department(Builder builder) {
        id = builder.id;
        name = builder.name;
        unselected = builder.unselected;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isUnselected() {
        // a missing value counts as selected
        return unselected != null && unselected;
    }


    /**
     * Replaces any null with an explicit value, so after this call isUnselected returns exactly
     * the argument.
     */
    public void setUnselected(boolean unselected) {
        this.unselected = unselected;
    }


    public static final class Builder {
        private Integer id;
        private String name;
        private Boolean unselected;

        public Builder() {
        }

        /**
         * Copies all three fields, including a null flag, into the new builder.
         */
        public Builder(Department copy) {
            this.id = copy.id;
            this.name = copy.name;
            this.unselected = copy.unselected;
        }


        public Builder withId(Integer id) {
            this.id = id;
            return this;
        }


        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withUnselected(Boolean unselected) {
            this.unselected = unselected;
            return this;
        }

        public Department build() {
            return new Department(this);
        }
    }

}
