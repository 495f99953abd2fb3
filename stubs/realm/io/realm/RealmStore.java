// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The in-memory database behind one configuration path. Each stored row is one managed object (an
 * instance of the model's subclass in DefaultRealmModule) whose own fields hold the values, read
 * and written by reflection; @Ignore fields are not stored and are cleared on each commit. Tables
 * keep insertion order. One write transaction runs at a time (the write lock); it snapshots every
 * row so that cancel can roll back. Not modelled: thread confinement, isolation of readers from
 * an open transaction, binary seed files.
 */
final class RealmStore {

    /**
     * Stores live in this static map, keyed by absolute path, only for as long as the JVM runs, so
     * their data is gone when the process ends; Realm instead keeps each Realm in a file at that
     * path, which a later run opens again.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final RealmConfiguration configuration;
    final ReentrantLock writeLock = new ReentrantLock();
    final List<Realm> instances = new CopyOnWriteArrayList<>();
    final ThreadLocal<Realm> threadInstance = new ThreadLocal<>();
    /** Raised by every commit, cancel and change of rows or lists; results re-run when it moved. */
    volatile long version;

    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    static synchronized RealmStore of(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration);
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    /**
     * Gives true whenever it does not throw, including when no store exists for the path, since no
     * file is removed here; Realm's deleteRealm reports whether its files could be deleted.
     */
    static synchronized boolean delete(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store != null) {
            if (!store.instances.isEmpty()) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm: "
                        + configuration.getPath());
            }
            store.deleteAll();
            STORES.remove(configuration.getPath());
        }
        return true;
    }

    // region rows

    synchronized List<RealmObject> rows(Class<?> clazz) {
        return new ArrayList<>(table(Model.of(clazz)).values());
    }

    private LinkedHashMap<Object, RealmObject> table(Model model) {
        LinkedHashMap<Object, RealmObject> table = tables.get(model.modelClass);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(model.modelClass, table);
        }
        return table;
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    RealmObject createObject(Class<?> clazz, Object primaryKey) {
        checkInTransaction();
        Model model = Model.of(clazz);
        synchronized (this) {
            if (table(model).containsKey(primaryKey)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
            }
        }
        return create(model, primaryKey);
    }

    private RealmObject create(Model model, Object primaryKey) {
        RealmObject row = model.newInstance(model.managedConstructor);
        row.store = this;
        for (Field field : model.fields.values()) {
            if (field.getType() == RealmList.class) {
                Class<?> elementClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                set(field, row, new RealmList<>(this, elementClass));
            }
        }
        set(model.primaryKey, row, primaryKey);
        synchronized (this) {
            table(model).put(primaryKey, row);
            version++;
        }
        return row;
    }

    /**
     * copyToRealm(OrUpdate): an object managed here is returned as it is; any other is stored
     * under its primary key (overwriting every field of an existing row when update is true),
     * with its links and list items copied in the same way.
     */
    @SuppressWarnings("unchecked")
    RealmObject copy(RealmObject object, boolean update, Map<RealmObject, RealmObject> copies) {
        checkInTransaction();
        if (object.store == this && !object.deleted) {
            return object;
        }
        RealmObject copy = copies.get(object);
        if (copy != null) {
            return copy;
        }
        Model model = Model.of(object.getClass());
        Object primaryKey = get(model.primaryKey, object);
        synchronized (this) {
            copy = table(model).get(primaryKey);
        }
        if (copy == null) {
            copy = create(model, primaryKey);
        } else if (!update) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        copies.put(object, copy);
        for (Field field : model.fields.values()) {
            Object value = get(field, object);
            if (field.getType() == RealmList.class) {
                List<RealmModel> items = new ArrayList<>();
                if (value != null) {
                    for (Object item : (List<?>) value) {
                        items.add(copy((RealmObject) item, update, copies));
                    }
                }
                List<RealmModel> list = ((RealmList<RealmModel>) get(field, copy)).items;
                list.clear();
                list.addAll(items);
            } else {
                set(field, copy, value instanceof RealmObject ? copy((RealmObject) value, update, copies) : value);
            }
        }
        synchronized (this) {
            version++;
        }
        return copy;
    }

    /** copyFromRealm: a detached copy of the model class, with detached links and lists. */
    static RealmModel detach(RealmObject row, Map<RealmObject, RealmObject> copies) {
        RealmObject copy = copies.get(row);
        if (copy != null) {
            return copy;
        }
        Model model = Model.of(row.getClass());
        copy = model.newInstance(model.constructor);
        copies.put(row, copy);
        for (Field field : model.fields.values()) {
            Object value = get(field, row);
            if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(detach((RealmObject) item, copies));
                }
                value = list;
            } else if (value instanceof RealmObject) {
                value = detach((RealmObject) value, copies);
            }
            set(field, copy, value);
        }
        return copy;
    }

    /** Removes the rows, and takes them out of every list and link that held them. */
    void delete(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        synchronized (this) {
            for (RealmModel object : objects) {
                RealmObject row = (RealmObject) object;
                if (row.store == this && !row.deleted) {
                    Model model = Model.of(row.getClass());
                    table(model).remove(get(model.primaryKey, row));
                    row.deleted = true;
                    gone.add(row);
                }
            }
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
                Collection<Field> fields = Model.of(table.getKey()).fields.values();
                for (RealmObject row : table.getValue().values()) {
                    for (Field field : fields) {
                        Object value = get(field, row);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).items.removeAll(gone);
                        } else if (gone.contains(value)) {
                            set(field, row, null);
                        }
                    }
                }
            }
            version++;
        }
    }

    synchronized void deleteAll() {
        for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
            for (RealmObject row : table.values()) {
                row.deleted = true;
            }
        }
        tables.clear();
        version++;
    }

    // endregion

    // region transactions

    void begin() {
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
                Collection<Field> fields = Model.of(table.getKey()).fields.values();
                for (RealmObject row : table.getValue().values()) {
                    Object[] values = new Object[fields.size()];
                    int i = 0;
                    for (Field field : fields) {
                        Object value = get(field, row);
                        values[i++] = value instanceof RealmList ? new ArrayList<>(((RealmList<?>) value).items) : value;
                    }
                    savedValues.put(row, values);
                }
            }
        }
    }

    void commit() {
        synchronized (this) {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
                for (Field field : Model.of(table.getKey()).ignored) {
                    for (RealmObject row : table.getValue().values()) {
                        if (!field.getType().isPrimitive()) {
                            set(field, row, null);
                        }
                    }
                }
            }
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
        for (Realm realm : instances) {
            realm.notifyChange();
        }
    }

    @SuppressWarnings("unchecked")
    void cancel() {
        synchronized (this) {
            for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
                for (RealmObject row : table.values()) {
                    row.deleted = !savedValues.containsKey(row);
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> saved : savedValues.entrySet()) {
                RealmObject row = saved.getKey();
                row.deleted = false;
                int i = 0;
                for (Field field : Model.of(row.getClass()).fields.values()) {
                    Object value = saved.getValue()[i++];
                    if (field.getType() == RealmList.class) {
                        List<RealmModel> items = ((RealmList<RealmModel>) get(field, row)).items;
                        items.clear();
                        items.addAll((List<RealmModel>) value);
                    } else {
                        set(field, row, value);
                    }
                }
            }
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
    }

    // endregion

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A model class as the store sees it: its stored fields, primary key and constructors. */
    static final class Model {
        private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

        final Class<?> modelClass;
        final Constructor<?> constructor;
        final Constructor<?> managedConstructor;
        final Map<String, Field> fields = new LinkedHashMap<>();
        final List<Field> ignored = new ArrayList<>();
        Field primaryKey;

        static Model of(Class<?> clazz) {
            Model model = MODELS.get(clazz);
            if (model == null) {
                model = new Model(DefaultRealmModule.MANAGED_CLASSES.contains(clazz) ? clazz.getSuperclass() : clazz);
                MODELS.put(clazz, model);
            }
            return model;
        }

        private Model(Class<?> modelClass) {
            this.modelClass = modelClass;
            Constructor<?> managed = null;
            for (Class<?> managedClass : DefaultRealmModule.MANAGED_CLASSES) {
                if (managedClass.getSuperclass() == modelClass) {
                    managed = constructor(managedClass);
                }
            }
            if (managed == null) {
                throw new IllegalArgumentException(modelClass + " is not part of the schema for this Realm");
            }
            managedConstructor = managed;
            constructor = constructor(modelClass);
            for (Field field : modelClass.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (field.isAnnotationPresent(Ignore.class)) {
                    ignored.add(field);
                    continue;
                }
                fields.put(field.getName(), field);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = field;
                }
            }
        }

        private static Constructor<?> constructor(Class<?> clazz) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor;
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(clazz + " has no constructor without arguments", e);
            }
        }

        Field field(String name) {
            Field field = fields.get(name);
            if (field == null) {
                throw new IllegalArgumentException(String.format("Field '%s' does not exist in '%s'.", name,
                        modelClass.getSimpleName()));
            }
            return field;
        }

        RealmObject newInstance(Constructor<?> constructor) {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
