/*
 * Carries a dispatched action as a type string plus a key-value data map; subclass builders fill
 * the map and subclass getters read typed values back out of it.
 */
package allelor.com.scheels.flux.base.action;

import java.util.HashMap;
import java.util.Map;

public class Action {
    private final String type;
    private final Map<String, Object> data;

    public Action(Builder actionBuilder) {
        this.type = actionBuilder.type;
        this.data = actionBuilder.data;
    }

    /**
     * Shares the source's map instead of copying it, so a subclass wrapper reads the same entries.
     */
    protected Action(Action shallowCopy) {
        this.type = shallowCopy.getType();
        this.data = shallowCopy.getData();
    }

    public String getType() {
        return type;
    }

    protected Map<String, Object> getData() {
        return data;
    }

    public static class Builder {
        protected String type;
        protected Map<String, Object> data;

        public Builder(String type) {
            this.type = type;
            data = new HashMap<>();
        }

        public Action build() {
            return new Action(this);
        }
    }
}
