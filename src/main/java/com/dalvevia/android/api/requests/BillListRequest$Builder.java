package com.dalvevia.android.api.requests;

/**
 * build() returns the same instance every time, so any setter called after build() changes
 * requests already handed out.
 */
public class BillListRequest$Builder {

        final BillListRequest eventListRequest;

        public BillListRequest$Builder(String apiKey, String token) {
            eventListRequest = new BillListRequest(apiKey, token);
        }

        public BillListRequest build() {
            return eventListRequest;
        }

        public BillListRequest$Builder setFlp_id(String flp_id) {
            eventListRequest.flp_id = flp_id;
            return this;
        }

        public BillListRequest$Builder setOffset(String offset) {
            eventListRequest.offset = offset;
            return this;
        }
    }
