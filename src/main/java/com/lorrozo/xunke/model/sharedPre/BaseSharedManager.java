/*
 * Stores values in one private Android SharedPreferences file, named by the key given to the
 * constructor. put writes strings as they are and any other object as Gson JSON. The two get
 * overloads read the string back and either return it directly or parse it with Gson into a class
 * or a TypeToken type. An absent or empty entry becomes "false" for Boolean and "-1" for Integer
 * or Long before parsing, so those types read back a value instead of failing. Every write is
 * committed synchronously with commit.
 */
package com.lorrozo.xunke.model.sharedPre;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrozo.xunke.model.ApplicationBase;

public class BaseSharedManager {
	/**
	 * Assigned only in the constructor; removeByKey and clearAll still check it for null before
	 * editing.
	 */
	private SharedPreferences sharedPreferences = null;

	public BaseSharedManager(String shareKey) {
		sharedPreferences = ApplicationBase.getApplication().getSharedPreferences(shareKey,
				ApplicationBase.getApplication().MODE_PRIVATE);
	}

    /**
     * 存入
     *
     * @return
     */
    public boolean put(String key, Object object) {
        // Stays false when object is null, so a null value is neither written nor removes an entry
        // already stored under the key.
        boolean isSuccess = false;
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (object != null) {
                String str;
                // Strings skip Gson so they are stored without JSON quotes, which is why get with
                // String.class can return the stored text as is.
                if (object instanceof String) {
                    str = (String) object;
                } else {
                    str = new Gson().toJson(object);
                }
                editor.putString(key, str);
                editor.commit();
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public <T> T get(String key, Class<T> clazz) {
        Object obj = null;

        try {
            String str = sharedPreferences.getString(key, "");
            // Example: nothing stored and clazz is Long.class gives "-1", which Gson parses to
            // -1L; Boolean.class gives "false", parsed to false.
            if (TextUtils.isEmpty(str)) {
                if (clazz == Boolean.class) {
                    str = "false";
                }
                if (clazz == Integer.class || clazz == Long.class) {
                    str = "-1";
                }
            }
            // String reads bypass Gson to match how put stores strings; an absent key returns "".
            if (clazz == String.class) {
                obj = str;
            } else {
                obj = new Gson().fromJson(str, clazz);
            }

        } catch (JsonSyntaxException e) {
            obj = null;
            e.printStackTrace();
        }

        return (T) obj;
    }

    public <T> T get(String key, TypeToken<T> type) {
        Object obj = null;

        try {
            String str = sharedPreferences.getString(key, "");
            if (TextUtils.isEmpty(str)) {
                // The TypeToken's Type is compared by identity with the class objects, so only a
                // token of exactly Boolean, Integer, Long or String gets the default or raw-string
                // handling; generic types such as List<HashMap> always go through Gson.
                if (type.getType() == Boolean.class) {
                    str = "false";
                }
                if (type.getType() == Integer.class || type.getType() == Long.class) {
                    str = "-1";
                }
            }
            if (type.getType() == String.class) {
                obj = str;
            } else {
                obj = new Gson().fromJson(str, type.getType());
            }

        } catch (JsonSyntaxException e) {
            obj = null;
            e.printStackTrace();
        }

        return (T) obj;
    }

	public void removeByKey(String key) {
		if (sharedPreferences != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove(key);
			editor.commit();
		}
	}

	/**
	 * 删除所有
	 */
	public void clearAll() {

		if (sharedPreferences != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.clear();
			editor.commit();
		}

	}
}
