// Stand-in for ObjectBox (its native library is not served for Linux on Arm): the objects of one
// entity class, kept in memory by id. put runs the generated cursor (which assigns the id and
// writes it back into the object) and stores a copy of the stored fields (those the EntityInfo
// lists, so @Transient fields are not kept); reads hand out fresh copies, as a database would.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> entityInfo;
    /**
     * Objects live only in this map, so nothing outlasts the process, unlike ObjectBox, which
     * writes them to its database files.
     */
    private final Map<Long, T> rows = new TreeMap<>();
    private final List<Field> fields = new ArrayList<>();
    private final Field idField;
    private long lastId;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        this.entityInfo = store.getEntityInfo(entityClass);
        for (Property<T> property : entityInfo.getAllProperties()) {
            fields.add(findField(entityClass, property.name));
        }
        idField = findField(entityClass, entityInfo.getIdProperty().name);
    }

    /** The field of that name in the class or its superclasses. */
    static Field findField(Class<?> type, String name) {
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

    /** Called through the cursor's last collect call: a new id for 0, else the given one. */
    long assignId(long key) {
        // Any non-zero id is kept here and moves the sequence up, while ObjectBox rejects a
        // non-assignable id above its sequence; with lastId 3, a put with id 10 keeps 10 and the
        // next new id is 11.
        store.lock.lock();
        try {
            if (key == 0) {
                return ++lastId;
            }
            lastId = Math.max(lastId, key);
            return key;
        } finally {
            store.lock.unlock();
        }
    }

    private T copy(T source) {
        try {
            // Needs a no-argument constructor here and throws IllegalStateException without one,
            // while ObjectBox can also build objects through an all-properties constructor.
            Constructor<T> constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T target = constructor.newInstance();
            for (Field field : fields) {
                field.set(target, field.get(source));
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + entityClass.getName(), e);
        }
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    public T get(long id) {
        store.lock.lock();
        try {
            T row = rows.get(id);
            return row == null ? null : copy(row);
        } finally {
            store.lock.unlock();
        }
    }

    public long count() {
        store.lock.lock();
        try {
            return rows.size();
        } finally {
            store.lock.unlock();
        }
    }

    /** All objects in id order. */
    public List<T> getAll() {
        store.lock.lock();
        try {
            List<T> all = new ArrayList<>(rows.size());
            for (T row : rows.values()) {
                all.add(copy(row));
            }
            return all;
        } finally {
            store.lock.unlock();
        }
    }

    public long put(T entity) {
        long id;
        store.beginWrite();
        try {
            id = putOne(entity);
        } finally {
            store.endWrite(entityClass);
        }
        return id;
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        store.beginWrite();
        try {
            for (T entity : entities) {
                putOne(entity);
            }
        } finally {
            store.endWrite(entityClass);
        }
    }

    private long putOne(T entity) {
        Transaction tx = new Transaction(store, 0, 0);
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, store.nextHandle(), store);
        try {
            // The values are taken before the cursor writes the id back, as a database reads them.
            T row = copy(entity);
            long id = cursor.put(entity);
            idField.setLong(row, id);
            rows.put(id, row);
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
            tx.close();
        }
    }

    public boolean remove(long id) {
        store.beginWrite();
        try {
            return rows.remove(id) != null;
        } finally {
            store.endWrite(entityClass);
        }
    }

    public void remove(long... ids) {
        store.beginWrite();
        try {
            for (long id : ids) {
                rows.remove(id);
            }
        } finally {
            store.endWrite(entityClass);
        }
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    public void remove(Collection<T> entities) {
        store.beginWrite();
        try {
            for (T entity : entities) {
                rows.remove(getId(entity));
            }
        } finally {
            store.endWrite(entityClass);
        }
    }

    public void removeAll() {
        store.beginWrite();
        try {
            rows.clear();
        } finally {
            store.endWrite(entityClass);
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }
}
