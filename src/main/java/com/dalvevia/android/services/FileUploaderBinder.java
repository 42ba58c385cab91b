/*
 * Binder handed to clients that bind to the uploader; getService returns the service passed as the
 * second constructor argument.
 */
package com.dalvevia.android.services;

import android.os.Binder;

public class FileUploaderBinder extends Binder {

	final FileUploaderService service;
	private final FileUploaderService boundService;

	public FileUploaderBinder(FileUploaderService service,
			FileUploaderService uploadservice) {
		super();
		this.service = service;
		this.boundService = uploadservice;
	}
	
	public FileUploaderService getService() {
		return boundService;
	}

}
