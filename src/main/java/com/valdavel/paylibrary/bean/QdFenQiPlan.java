/*
 * Holds one FenQiPlan.InstallmentTermsBean inside an EmptyHolder subtype, so a single terms entry
 * can be passed wherever an EmptyHolder is expected. The constructor sets the entry and the setter
 * can replace it later.
 */
package com.valdavel.paylibrary.bean;

import com.valdavel.basiclibrary.base.EmptyHolder;

public class QdFenQiPlan extends EmptyHolder {
      private FenQiPlan.InstallmentTermsBean mTermsBean ;

    public QdFenQiPlan(FenQiPlan.InstallmentTermsBean termsBean) {
        mTermsBean = termsBean;
    }

    public FenQiPlan.InstallmentTermsBean getTermsBean() {
        return mTermsBean;
    }

    public void setTermsBean(FenQiPlan.InstallmentTermsBean termsBean) {
        mTermsBean = termsBean;
    }
}
