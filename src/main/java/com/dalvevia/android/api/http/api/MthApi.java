package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.MthApiService;
import com.dalvevia.android.api.http.util.ErrorHandler;
import com.dalvevia.android.api.http.util.MyGsonConverter;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;

/**
 * Base of the API wrappers: builds the RestAdapter and hands out a wrapper per ApiTypes value.
 */
public class MthApi {

    /**
     * System property that points the endpoint elsewhere (e.g. a local test server); read each time
     * an adapter is built. Without it the endpoint is MthApiService.SERVER.
     */
    public static final String SERVER_PROPERTY = "mth.server";

    public enum ApiTypes {
        USER_API, STUDENT_API, CALENDAR_API, FEE_API, FLP_API, INVOICE_API, EXPENSE_API,
        RESOURCES_API, TRANSACTION_API, PAYMENT_API, PRACTICE_LOG_API, MILEAGE_TRACKER_API,
        REPORT_API, LENDING_LIBRARY_API
    }

    protected static RestAdapter getRestAdapter() {
        // Response dates are yyyy-MM-dd, like every date the requests send; longer values parse too.
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty(SERVER_PROPERTY, MthApiService.SERVER))
                .setConverter(new MyGsonConverter(new GsonBuilder().setDateFormat("yyyy-MM-dd").create()))
                .setErrorHandler(new ErrorHandler())
                .build();
    }

    /**
     * An availability check's "already in use" reply arrives as the ErrorHandler's ServerException:
     * one whose message equals usedMessage, ignoring case, reads as used; any other is rethrown.
     */
    protected static boolean isUsedReply(ServerException e, String usedMessage) throws ServerException {
        if (usedMessage.equalsIgnoreCase(e.getMessage())) return true;
        else throw e;
    }

    @SuppressWarnings("unchecked")
    public static <T extends MthApi> T getApi(ApiTypes type) {
        switch (type) {
            case USER_API: return (T) new UserApi();
            case STUDENT_API: return (T) new StudentApi();
            case CALENDAR_API: return (T) new CalendarApi();
            case FEE_API: return (T) new FeeApi();
            case FLP_API: return (T) new FlpApi();
            case INVOICE_API: return (T) new InvoiceApi();
            case EXPENSE_API: return (T) new ExpenseApi();
            case RESOURCES_API: return (T) new ResourcesApi();
            case TRANSACTION_API: return (T) new TransactionApi();
            case PAYMENT_API: return (T) new PaymentApi();
            case PRACTICE_LOG_API: return (T) new PracticeLogApi();
            case MILEAGE_TRACKER_API: return (T) new MileageTrackerApi();
            case REPORT_API: return (T) new ReportApi();
            case LENDING_LIBRARY_API: return (T) new LendingLibraryApi();
        }
        throw new IllegalArgumentException(String.valueOf(type));
    }
}
