// Stand-in for ObjectBox (its native library is not served for Linux on Arm): runs over the box's
// objects in memory: keeps those matching the conditions, reading each property from the entity
// field that Property.name names, then sorts them by the orders (id order otherwise).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.exception.NonUniqueResultException;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Has no close() and holds no native query, unlike ObjectBox's Query. find, count and the other
 * lookups each scan box.getAll() again and test every object in Java.
 */
public class Query<T> {
    private final Box<T> box;
    private final List<List<Condition>> groups;
    private final List<Order> orders;
    private final Map<String, Field> fields = new ConcurrentHashMap<>();

    Query(Box<T> box, List<List<Condition>> groups, List<Order> orders) {
        this.box = box;
        this.groups = new ArrayList<>(groups);
        this.orders = new ArrayList<>(orders);
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T entity : box.getAll()) {
            if (matches(entity)) {
                result.add(entity);
            }
        }
        if (!orders.isEmpty()) {
            Collections.sort(result, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    for (Order order : orders) {
                        int c = compareValues(read(a, order.property), read(b, order.property));
                        if (c != 0) {
                            return order.descending ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    /** limit 0 means no limit. */
    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(Math.max(offset, 0), all.size());
        int to = limit <= 0 ? all.size() : (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    public T findUnique() {
        List<T> all = find();
        if (all.size() > 1) {
            throw new NonUniqueResultException("Query does not have a unique result (more than one result): " + all.size());
        }
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return find().size();
    }

    /** The results now and after each change of the box's entity class. */
    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(new QueryPublisher(), null);
    }

    private final class QueryPublisher implements DataPublisher<List<T>> {
        private final List<DataObserver<List<T>>> observers = new CopyOnWriteArrayList<>();
        private DataSubscription storeSubscription;

        @Override
        public synchronized void subscribe(DataObserver<List<T>> observer, Object param) {
            observers.add(observer);
            if (storeSubscription == null) {
                storeSubscription = box.getStore().subscribe(box.getEntityClass()).onlyChanges()
                        .observer(new DataObserver<Class<T>>() {
                            @Override
                            public void onData(Class<T> data) {
                                if (!observers.isEmpty()) {
                                    List<T> result = find();
                                    for (DataObserver<List<T>> o : observers) {
                                        o.onData(result);
                                    }
                                }
                            }
                        });
            }
        }

        @Override
        public void publishSingle(DataObserver<List<T>> observer, Object param) {
            // Runs find() and calls the observer at once in the calling thread, whereas
            // ObjectBox's query publisher schedules this work on a store thread.
            observer.onData(find());
        }

        @Override
        public synchronized void unsubscribe(DataObserver<List<T>> observer, Object param) {
            observers.remove(observer);
            if (observers.isEmpty() && storeSubscription != null) {
                storeSubscription.cancel();
                storeSubscription = null;
            }
        }
    }

    private boolean matches(T entity) {
        for (List<Condition> group : groups) {
            boolean any = false;
            for (Condition condition : group) {
                if (condition.test(read(entity, condition.property))) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /**
     * Conditions and orders read each value by reflection from the entity field named
     * property.name. That field is found up the superclass chain and cached per name, and a
     * missing field throws IllegalStateException. ObjectBox evaluates conditions on the stored
     * data instead.
     */
    private Object read(T entity, Property<?> property) {
        Field field = fields.get(property.name);
        if (field == null) {
            field = findField(entity.getClass(), property.name);
            fields.put(property.name, field);
        }
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("No field " + name + " in " + type.getName());
    }

    /** Numbers and booleans compare as numbers, strings without case; null sorts first. */
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && b instanceof String) {
            return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
        }
        Double x = asNumber(a);
        Double y = asNumber(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a), String.valueOf(b));
    }

    private static Double asNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1.0 : 0.0;
        }
        return null;
    }

    /** A value given to equal: numbers against numbers, otherwise as text without case. */
    static boolean sameValue(Object stored, Object given) {
        if (stored == null) {
            return false;
        }
        Double x = asNumber(stored);
        Double y = asNumber(given);
        if (x != null && y != null) {
            return x.doubleValue() == y.doubleValue();
        }
        return String.valueOf(stored).equalsIgnoreCase(String.valueOf(given));
    }

    static final class Condition {
        static final int EQUAL = 0;
        static final int IN = 1;
        static final int CONTAINS = 2;
        static final int IS_NULL = 3;

        final int kind;
        final Property<?> property;
        final Object value;

        Condition(int kind, Property<?> property, Object value) {
            this.kind = kind;
            this.property = property;
            this.value = value;
        }

        boolean test(Object stored) {
            switch (kind) {
                case EQUAL:
                    return sameValue(stored, value);
                case IN:
                    for (long v : (long[]) value) {
                        if (sameValue(stored, v)) {
                            return true;
                        }
                    }
                    return false;
                case CONTAINS:
                    return stored != null && value != null
                            && String.valueOf(stored).toLowerCase().contains(((String) value).toLowerCase());
                default:
                    return stored == null;
            }
        }
    }

    static final class Order {
        final Property<?> property;
        final boolean descending;

        Order(Property<?> property, boolean descending) {
            this.property = property;
            this.descending = descending;
        }
    }
}
