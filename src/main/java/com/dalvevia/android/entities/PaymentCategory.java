/*
 * Wraps one payment category name. toString returns it, so printing the object shows that name.
 */
package com.dalvevia.android.entities;

public class PaymentCategory extends BaseEntity {
    private String payment_category;

    public String getPayment_category() {
        return payment_category;
    }

    @Override
    public String toString() {
        return payment_category;
    }
}
