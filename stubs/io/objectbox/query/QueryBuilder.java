// Stand-in for ObjectBox (its native library is not served for Linux on Arm): collects conditions
// and orders for an in-memory Query. Conditions are joined by AND; or() joins the previous
// condition with the next one by OR. String conditions ignore case, as in ObjectBox 2.x.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only these conditions and plain ascending or descending order. ObjectBox's QueryBuilder
 * also has and(), comparisons such as greater() and less(), and order flags.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    /** AND of groups; each group is an OR of conditions. */
    private final List<List<Query.Condition>> groups = new ArrayList<>();
    private final List<Query.Order> orders = new ArrayList<>();
    private boolean orPending;

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Query.Condition condition) {
        if (orPending && !groups.isEmpty()) {
            groups.get(groups.size() - 1).add(condition);
        } else {
            List<Query.Condition> group = new ArrayList<>();
            group.add(condition);
            groups.add(group);
        }
        orPending = false;
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(new Query.Condition(Query.Condition.EQUAL, property, value));
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return add(new Query.Condition(Query.Condition.EQUAL, property, value));
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return add(new Query.Condition(Query.Condition.IN, property, values));
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        return add(new Query.Condition(Query.Condition.CONTAINS, property, value));
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        return add(new Query.Condition(Query.Condition.IS_NULL, property, null));
    }

    public QueryBuilder<T> or() {
        if (groups.isEmpty()) {
            throw new IllegalStateException("No previous condition. Use operators like and() and or() only between two conditions.");
        }
        orPending = true;
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        orders.add(new Query.Order(property, false));
        return this;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        orders.add(new Query.Order(property, true));
        return this;
    }

    public Query<T> build() {
        if (orPending) {
            throw new IllegalStateException("Incomplete logic condition. Use or()/and() between two conditions only.");
        }
        return new Query<>(box, groups, orders);
    }
}
