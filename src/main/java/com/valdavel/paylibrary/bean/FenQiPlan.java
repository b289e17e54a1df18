/*
 * Describes an installment offer as a four-level tree of plain data: a FenQiPlan with title,
 * coupon details, a loan amount and a list of terms, each term with one PlanBean of totals, and
 * each PlanBean with a list of Schedule rows. No method computes, sorts or checks anything, so
 * totals and per-row amounts are kept exactly as they were set. A reader walks the tree from
 * getInstallmentTerms down through getPlan to getSchedules, and each list or nested object is null
 * until its setter is called.
 */
package com.valdavel.paylibrary.bean;

import java.util.List;

public class FenQiPlan {

    /**
     * The field and its accessors keep the spelling titel, so any mapping by name must use that
     * spelling.
     */
    private String titel;
    private String couponId;
    /**
     * Stored as text under the spelling counopAmount, unlike the numeric loanAmt.
     */
    private String counopAmount;
    private String couponTypeDesc;
    /**
     * A double cannot hold most decimal fractions exactly, so values such as 0.1 come back
     * approximated.
     */
    private double loanAmt;
    /**
     * The accessors are isCoupon and setCoupon, so the bean property name is coupon, not isCoupon.
     */
    private boolean isCoupon;
    /**
     * Null until setInstallmentTerms is called, and the setter stores the caller's list itself.
     */
    private List<InstallmentTermsBean> installmentTerms;

    public boolean isCoupon() {
        return isCoupon;
    }

    public void setCoupon(boolean coupon) {
        isCoupon = coupon;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCounopAmount() {
        return counopAmount;
    }

    public void setCounopAmount(String counopAmount) {
        this.counopAmount = counopAmount;
    }

    public String getCouponTypeDesc() {
        return couponTypeDesc;
    }

    public void setCouponTypeDesc(String couponTypeDesc) {
        this.couponTypeDesc = couponTypeDesc;
    }
    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public double getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(double loanAmt) {
        this.loanAmt = loanAmt;
    }

    public List<InstallmentTermsBean> getInstallmentTerms() {
        return installmentTerms;
    }

    public void setInstallmentTerms(List<InstallmentTermsBean> installmentTerms) {
        this.installmentTerms = installmentTerms;
    }

    /**
     * A static nested class, so a term can be built without a FenQiPlan instance.
     */
    public static class InstallmentTermsBean {

        private double disCountAmt;
        /**
         * The flag is stored as given; nothing here makes sure that only one term in a list has it
         * set.
         */
        private boolean isSelectedDefult;
        private int loanTerm;
        /**
         * Only a stored number; no code in this class orders the term list by it.
         */
        private int sorted;
        private String domain;
        /**
         * Null until setPlan is called.
         */
        private PlanBean plan;
        private String content;

        public double getDisCountAmt() {
            return disCountAmt;
        }

        public void setDisCountAmt(double disCountAmt) {
            this.disCountAmt = disCountAmt;
        }

        public boolean isSelectedDefult() {
            return isSelectedDefult;
        }

        public void setSelectedDefult(boolean selectedDefult) {
            isSelectedDefult = selectedDefult;
        }

        public int getLoanTerm() {
            return loanTerm;
        }

        public void setLoanTerm(int loanTerm) {
            this.loanTerm = loanTerm;
        }

        public int getSorted() {
            return sorted;
        }

        public void setSorted(int sorted) {
            this.sorted = sorted;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public PlanBean getPlan() {
            return plan;
        }

        public void setPlan(PlanBean plan) {
            this.plan = plan;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Holds the totals for one term count. initPrin, feeSum, intSum, reductInt and totalAmt
         * are separate doubles, and no code ties totalAmt to the other totals or to the schedules.
         */
        public static class PlanBean {

            private double initPrin;
            private double feeSum;
            /**
             * An int, so it can be compared directly with a Schedule's currTerm.
             */
            private int term;
            private double intSum;
            private double reductInt;
            private double totalAmt;
            /**
             * Null until setSchedules is called; the list is stored as given, without copying.
             */
            private List<Schedule> schedules;

            public double getInitPrin() {
                return initPrin;
            }

            public void setInitPrin(double initPrin) {
                this.initPrin = initPrin;
            }

            public double getFeeSum() {
                return feeSum;
            }

            public void setFeeSum(double feeSum) {
                this.feeSum = feeSum;
            }

            public int getTerm() {
                return term;
            }

            public void setTerm(int term) {
                this.term = term;
            }

            public double getIntSum() {
                return intSum;
            }

            public void setIntSum(double intSum) {
                this.intSum = intSum;
            }

            public List<Schedule> getSchedules() {
                return schedules;
            }

            public void setSchedules(List<Schedule> schedules) {
                this.schedules = schedules;
            }

            public double getTotalAmt() {
                return totalAmt;
            }

            public void setTotalAmt(double totalAmt) {
                this.totalAmt = totalAmt;
            }

            public double getReductInt() {
                return reductInt;
            }

            public void setReductInt(double reductInt) {
                this.reductInt = reductInt;
            }

            /**
             * One row of a payment schedule. agentFee, lifeInsuFee, prepayPkgFee, termInstallFee
             * and termSvcFee are ints, so they cannot hold fractional amounts, while serviceFee,
             * termInt, termPrin and the two total fields are doubles.
             */
            public static class Schedule {

                private int agentFee;
                private int currTerm;
                private int lifeInsuFee;
                private int prepayPkgFee;
                /**
                 * Kept as text; no date parsing or format check happens here.
                 */
                private String pmtDueDate;
                private double serviceFee;
                private int termInstallFee;
                private double termInt;
                private double termPrin;
                private int termSvcFee;
                private double termTotAmt;
                /**
                 * Stored separately from termTotAmt; neither value is derived from the other or
                 * from the fee fields.
                 */
                private double afterReductionTotAmt;

                public double getAfterReductionTotAmt() {
                    return afterReductionTotAmt;
                }

                public void setAfterReductionTotAmt(double afterReductionTotAmt) {
                    this.afterReductionTotAmt = afterReductionTotAmt;
                }

                public int getAgentFee() {
                    return agentFee;
                }

                public void setAgentFee(int agentFee) {
                    this.agentFee = agentFee;
                }

                public int getCurrTerm() {
                    return currTerm;
                }

                public void setCurrTerm(int currTerm) {
                    this.currTerm = currTerm;
                }

                public int getLifeInsuFee() {
                    return lifeInsuFee;
                }

                public void setLifeInsuFee(int lifeInsuFee) {
                    this.lifeInsuFee = lifeInsuFee;
                }

                public int getPrepayPkgFee() {
                    return prepayPkgFee;
                }

                public void setPrepayPkgFee(int prepayPkgFee) {
                    this.prepayPkgFee = prepayPkgFee;
                }

                public String getPmtDueDate() {
                    return pmtDueDate;
                }

                public void setPmtDueDate(String pmtDueDate) {
                    this.pmtDueDate = pmtDueDate;
                }

                public double getServiceFee() {
                    return serviceFee;
                }

                public void setServiceFee(double serviceFee) {
                    this.serviceFee = serviceFee;
                }

                public int getTermInstallFee() {
                    return termInstallFee;
                }

                public void setTermInstallFee(int termInstallFee) {
                    this.termInstallFee = termInstallFee;
                }

                public double getTermInt() {
                    return termInt;
                }

                public void setTermInt(double termInt) {
                    this.termInt = termInt;
                }

                public double getTermPrin() {
                    return termPrin;
                }

                public void setTermPrin(double termPrin) {
                    this.termPrin = termPrin;
                }

                public int getTermSvcFee() {
                    return termSvcFee;
                }

                public void setTermSvcFee(int termSvcFee) {
                    this.termSvcFee = termSvcFee;
                }

                public double getTermTotAmt() {
                    return termTotAmt;
                }

                public void setTermTotAmt(double termTotAmt) {
                    this.termTotAmt = termTotAmt;
                }
            }
        }
    }
}
