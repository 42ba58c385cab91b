/*
 * Converts a User to and from a JSON string with one shared Gson instance; this is how
 * LocalStorage saves and reads its user entry under the annotated key.
 */
package com.dalvevia.android.utils;

import com.dalvevia.android.entities.User;

import net.orange_box.storebox.adapters.base.BaseStringTypeAdapter;

public class UserTypeAdapter extends BaseStringTypeAdapter<User> {
		private static final com.google.gson.Gson gson = new com.google.gson.Gson();

		@Override
		public String adaptForPreferences(User object) {
			return toJson(object);
		}

		@Override
		public User adaptFromPreferences(String data) {
			return fromJson(data);
		}

		public String toJson(User object) {
			return gson.toJson(object);
		}

		public User fromJson(String data) {
			return gson.fromJson(data, User.class);
		}


}
