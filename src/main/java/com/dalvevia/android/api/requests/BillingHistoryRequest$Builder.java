package com.dalvevia.android.api.requests;

/**
 * build() returns the same instance every time, so later setOffset calls change requests already
 * built.
 */
public class BillingHistoryRequest$Builder {

        final BillingHistoryRequest transactionListRequest;

        public BillingHistoryRequest$Builder(String apiKey, String token, int flp_id) {
            transactionListRequest = new BillingHistoryRequest(apiKey, token, flp_id);
        }

        public BillingHistoryRequest build() {
            return transactionListRequest;
        }

        public BillingHistoryRequest$Builder setOffset(int offset) {
            transactionListRequest.offset = offset;
            return this;
        }
    }
