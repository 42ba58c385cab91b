/*
 * Assembles an invoice creation request whose many options are filled in by the nested Builder.
 * The Builder's constructor creates the object and applies defaults that depend on the scheduler
 * flag and the Type. Each setter then overwrites one field and returns the Builder for chaining,
 * and build() hands back that same object. Four enums supply the stored strings: Type overrides
 * toString() with a fixed label, while Direction, Period and ShowTransactions fall back to their
 * constant names. Each enum also maps to a string resource for display.
 */
package com.dalvevia.android.api.requests;

import android.content.res.Resources;

import com.dalvevia.android.R;

import java.util.Date;

public class InvoiceAddRequest extends Request {
    public String token;
    public Integer teacher_id;
    /**
     * Holds Type.toString(), for example "Next Month" for NEXT_MONTH, not the constant name.
     */
    public String type;
    public int[] flp_ids;
    public int due_day;
    /**
     * send_email, scheduler and enabled are 1/0 flags made from booleans, and they default to 0
     * while unset.
     */
    public int send_email;
    public int scheduler;
    public int enabled;
    public String message;
    public String start_date;
    public String end_date;
    public String schedule_name;
    /**
     * The boxed option fields from here on stay null until the Builder's constructor or a setter
     * assigns them.
     */
    public Integer show_previous_balance;
    public String show_transactions;
    public Integer show_zero;
    public Integer show_scheduled;
    public Integer show_payments;
    public Integer create_interval;
    public String create_direction;
    public Integer prior_days;
    public String period;
    public Integer interval;

    /**
     * This constructor is package-private, so code outside the package goes through Builder. It
     * sets only the values passed in and leaves the options to the Builder. type must be non-null
     * because its toString() is called.
     */
    InvoiceAddRequest(String request, String token, Integer teacher_id,
                      Type type, int due_day, int[] flp_ids,
                      boolean send_email) {

        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
        this.type = type.toString();
        this.due_day = due_day;
        this.flp_ids = flp_ids;
        this.send_email = send_email? 1 : 0;
    }

    public static class Builder{
        /**
         * This is the one instance that every setter mutates and that build() returns.
         */
        final InvoiceAddRequest invoiceAddRequest;

        /**
         * show_zero always starts at 1. With scheduler true, enabled, show_previous_balance,
         * show_payments and show_scheduled start at 1 and show_transactions starts at "all". With
         * scheduler false, these stay 0 or null.
         */
        public Builder(String route, String token, Integer teacher_id,
                       Type type, int due_day, int[] flp_ids,
                       boolean send_email, boolean scheduler) {

            invoiceAddRequest = new InvoiceAddRequest(route, token, teacher_id, type, due_day, flp_ids,
                    send_email);
            invoiceAddRequest.scheduler = scheduler? 1 : 0;
            invoiceAddRequest.show_zero = 1;

            if (scheduler) {
                invoiceAddRequest.enabled = 1;
                invoiceAddRequest.show_previous_balance = 1;
                invoiceAddRequest.show_transactions = ShowTransactions.all.toString();
                invoiceAddRequest.show_payments = 1;
                invoiceAddRequest.show_scheduled = 1;

                // Only a scheduled CUSTOM invoice gets default recurrence values. For example,
                // scheduler=true with Type.CUSTOM yields create_interval 1, create_direction
                // "before", prior_days 0, period "month" and interval 1. Other types leave these
                // null unless a setter fills them.
                if (type == Type.CUSTOM) {
                    invoiceAddRequest.create_interval = 1;
                    invoiceAddRequest.create_direction = Direction.before.toString();
                    invoiceAddRequest.prior_days = 0;
                    invoiceAddRequest.period = Period.month.toString();
                    invoiceAddRequest.interval = 1;
                }
            }
        }

        /**
         * Returns the same object on every call, so setters called afterwards still change it.
         */
        public InvoiceAddRequest build() {
            return invoiceAddRequest;
        }

        public Builder setSchedule_name(String schedule_name) {
            invoiceAddRequest.schedule_name = schedule_name;
            return this;
        }

        /**
         * Overrides the enabled default from the constructor; this works even when scheduler is
         * false.
         */
        public Builder setSchedule_enabled(boolean enabled) {
            invoiceAddRequest.enabled = enabled? 1 : 0;
            return this;
        }

        public Builder setMessage(String message) {
            invoiceAddRequest.message = message;
            return this;
        }

        public Builder setShow_previous_balance(boolean show) {
            invoiceAddRequest.show_previous_balance = show? 1 : 0;
            return this;
        }

        /**
         * Stores the constant name, for example "uninvoiced", not the localized text.
         */
        public Builder setShow_transactions(ShowTransactions show) {
            invoiceAddRequest.show_transactions = show.toString();
            return this;
        }

        public Builder setShow_zero(boolean show) {
            invoiceAddRequest.show_zero = show? 1 : 0;
            return this;
        }

        public Builder setShow_scheduled(boolean show) {
            invoiceAddRequest.show_scheduled = show? 1 : 0;
            return this;
        }

        public Builder setShow_payments(boolean show) {
            invoiceAddRequest.show_payments = show? 1 : 0;
            return this;
        }

        /**
         * The date is converted to a string with Request.getDateFormatted when the setter runs; a
         * later call replaces it.
         */
        public Builder setStart_date(Date start_date) {
            invoiceAddRequest.start_date = Request.getDateFormatted(start_date);
            return this;
        }

        public Builder setEnd_date(Date end_date) {
            invoiceAddRequest.end_date = Request.getDateFormatted(end_date);
            return this;
        }

        /**
         * The recurrence setters assign whatever the type is, overriding the CUSTOM defaults set
         * by the constructor.
         */
        public Builder setCreate_interval(int create_interval) {
            invoiceAddRequest.create_interval = create_interval;
            return this;
        }

        /**
         * Stores "after" or "before", the enum's default toString() value.
         */
        public Builder setCreate_direction(Direction direction) {
            invoiceAddRequest.create_direction = direction.toString();
            return this;
        }

        public Builder setPrior_days(int prior_days) {
            invoiceAddRequest.prior_days = prior_days;
            return this;
        }

        public Builder setPeriod(Period period) {
            invoiceAddRequest.period = period.toString();
            return this;
        }

        public Builder setInterval(int interval) {
            invoiceAddRequest.interval = interval;
            return this;
        }
    }

    /**
     * toString(Resources) looks up the display text for each constant; the stored value instead
     * uses the plain constant name.
     */
    public enum Direction
    {
        after (R.string.direction_after),
        before (R.string.direction_before);

        private final int resId;

        Direction(int resId) {
            this.resId = resId;
        }

        public String toString(Resources resources) {
            return resources.getString(resId);
        }
    }

    /**
     * The constant names "month" and "week" are what setPeriod and the CUSTOM default store.
     */
    public enum Period{
        month (R.string.period_month),
        week (R.string.period_week);

        private final int resId;

        Period(int resId) {
            this.resId = resId;
        }

        public String toString(Resources resources) {
            return resources.getString(resId);
        }
    }

    public enum ShowTransactions
    {
        all (R.string.show_transactios_all),
        uninvoiced (R.string.show_transactios_uninvoiced);

        private final int resId;

        ShowTransactions(int resId) {
            this.resId = resId;
        }

        public String toString(Resources resources) {
            return resources.getString(resId);
        }
    }

    /**
     * Each constant carries a fixed label, which toString() returns and the request stores, plus a
     * resource id used for display text.
     */
    public enum Type {
        NEXT_MONTH("Next Month", R.string.invoice_type_next_month),
        CURRENT_MONTH("Current Month", R.string.invoice_type_current_month),
        LAST_MONTH("Last Month", R.string.invoice_type_last_month),
        CUSTOM("Custom", R.string.invoice_type_custom);

        private final String type_string;

        private final int resId;

        Type(String type_string, int resId) {
            this.type_string = type_string;
            this.resId = resId;
        }

        @Override
        public String toString() {
            return type_string;
        }

        public String toString(Resources resources) {
            return resources.getString(resId);
        }
    }
}
