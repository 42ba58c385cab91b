/*
 * Builds a fee list request from a teacher, a permission and an Order, and folds two inclusion
 * flags into one integer code, is_fee.
 */
package com.dalvevia.android.api.requests;

public class FeeListRequest extends Request {
    public String token;
    public Integer teacher_id;
    public String permission;
    public String order;
    public int is_fee;

    public FeeListRequest(String request, String token, Integer teacher_id, String permission,
                          Order order, boolean includeFees, boolean includeCharges) {
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
        this.permission = permission;
        // order must be non-null, because its toString() result is stored.
        this.order = order.toString();

        // Both flags give 0, fees only gives 1 and charges only gives 2. For example,
        // includeFees=false and includeCharges=true fail the first two tests and set 2.
        if (includeFees && includeCharges) {
            is_fee = 0;
        } else if (includeFees) {
            is_fee = 1;
        } else if (includeCharges) {
            is_fee = 2;
        }
    }
}
