/*
 * Stand-in for utdid's preference-file store (com.ta.utdid2, the mPaaS build, not served): each
 * named preference set is the XML file <name>.xml in the store's directory, in the layout of
 * Android's shared preferences (one typed element per key). A commit writes a temporary file and
 * renames it over the old one.
 */
package com.ta.utdid2.core.persistent;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class TransactionXMLFile {
    private final String directory;

    public TransactionXMLFile(String directory) {
        this.directory = directory;
    }

    public MySharedPreferences getMySharedPreferences(String name, int mode) {
        return new FilePreferences(new File(directory, name + ".xml"));
    }

    private static final class FilePreferences implements MySharedPreferences {
        private final File file;
        private final Map<String, Object> values;

        FilePreferences(File file) {
            this.file = file;
            this.values = read(file);
        }

        @Override
        public synchronized Map<String, ?> getAll() {
            return new HashMap<>(values);
        }

        @Override
        public synchronized boolean getBoolean(String key, boolean defValue) {
            Object v = values.get(key);
            return v instanceof Boolean ? (Boolean) v : defValue;
        }

        @Override
        public synchronized float getFloat(String key, float defValue) {
            Object v = values.get(key);
            return v instanceof Float ? (Float) v : defValue;
        }

        @Override
        public synchronized int getInt(String key, int defValue) {
            Object v = values.get(key);
            return v instanceof Integer ? (Integer) v : defValue;
        }

        @Override
        public synchronized long getLong(String key, long defValue) {
            Object v = values.get(key);
            return v instanceof Long ? (Long) v : defValue;
        }

        @Override
        public synchronized String getString(String key, String defValue) {
            Object v = values.get(key);
            return v instanceof String ? (String) v : defValue;
        }

        @Override
        public boolean checkFile() {
            return file.exists();
        }

        @Override
        public MyEditor edit() {
            return new Editor();
        }

        private final class Editor implements MyEditor {
            private final Map<String, Object> changes = new HashMap<>();
            private boolean cleared;

            @Override
            public MyEditor putBoolean(String key, boolean value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public MyEditor putFloat(String key, float value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public MyEditor putInt(String key, int value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public MyEditor putLong(String key, long value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public MyEditor putString(String key, String value) {
                changes.put(key, value);
                return this;
            }

            @Override
            public MyEditor remove(String key) {
                changes.put(key, this);
                return this;
            }

            @Override
            public MyEditor clear() {
                cleared = true;
                return this;
            }

            @Override
            public boolean commit() {
                synchronized (FilePreferences.this) {
                    if (cleared) {
                        values.clear();
                    }
                    for (Map.Entry<String, Object> e : changes.entrySet()) {
                        if (e.getValue() == this || e.getValue() == null) {
                            values.remove(e.getKey());
                        } else {
                            values.put(e.getKey(), e.getValue());
                        }
                    }
                    return write(file, values);
                }
            }
        }
    }

    private static Map<String, Object> read(File file) {
        Map<String, Object> values = new HashMap<>();
        if (!file.exists()) {
            return values;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || "map".equals(parser.getName())) {
                    continue;
                }
                String tag = parser.getName();
                String name = parser.getAttributeValue(null, "name");
                String value = parser.getAttributeValue(null, "value");
                switch (tag) {
                    case "string":
                        values.put(name, parser.nextText());
                        break;
                    case "boolean":
                        values.put(name, Boolean.parseBoolean(value));
                        break;
                    case "int":
                        values.put(name, Integer.parseInt(value));
                        break;
                    case "long":
                        values.put(name, Long.parseLong(value));
                        break;
                    case "float":
                        values.put(name, Float.parseFloat(value));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            values.clear();
        }
        return values;
    }

    private static boolean write(File file, Map<String, Object> values) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "map");
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                if (v instanceof String) {
                    serializer.startTag(null, "string").attribute(null, "name", e.getKey());
                    serializer.text((String) v).endTag(null, "string");
                } else {
                    String tag = v instanceof Boolean ? "boolean" : v instanceof Integer ? "int" : v instanceof Long ? "long" : "float";
                    serializer.startTag(null, tag).attribute(null, "name", e.getKey()).attribute(null, "value", String.valueOf(v));
                    serializer.endTag(null, tag);
                }
            }
            serializer.endTag(null, "map");
            serializer.endDocument();
        } catch (Exception e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }
}
