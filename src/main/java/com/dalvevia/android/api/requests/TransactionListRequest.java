/*
 * Holds a transaction list query built through the nested Builder. The Builder takes the token,
 * teacher id and status up front. Optional start date and order can be added before build returns
 * the same instance. build does no checks, so either optional field may stay null.
 */
package com.dalvevia.android.api.requests;

import java.util.Date;

public class TransactionListRequest extends Request {
    public String status;
    public String order;
    public String token;
    public Integer teacher_id;
    public String start_date;

    private TransactionListRequest(){super(null);}

    TransactionListRequest(String apiKey, String token, Integer teacher_id){
        super(apiKey);
        this.token = token;
        this.teacher_id = teacher_id;
    }

    public static class Builder{
        final TransactionListRequest transactionListRequest;

        public Builder(String apiKey, String token, Integer teacher_id, String status){
            transactionListRequest = new TransactionListRequest(apiKey, token, teacher_id);
            transactionListRequest.status = status;
        }

        public TransactionListRequest build(){
            return transactionListRequest;
        }


        public Builder setStart_date(Date start_date){
            // Formats through Request's shared yyyy-MM-dd formatter; a null date sets start_date
            // to null.
            transactionListRequest.start_date = Request.getDateFormatted(start_date);
            return this;
        }

        /**
         * Stored as the raw string given, while PracticeLogListRequest takes the Order enum.
         */
        public Builder setOrder(String order){
            transactionListRequest.order = order;
            return this;
        }
    }
}
