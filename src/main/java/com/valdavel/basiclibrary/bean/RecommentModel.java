/*
 * Groups thirteen lists of RecommendItemBean into one object, each filled independently of the
 * others. Every getter returns the stored list reference, or null when it was never set, with no
 * empty-list fallback. Every setter stores the given list without copying it, so changes made
 * through either side show up in the model. Only the nested item type implements Serializable;
 * this outer holder does not.
 */
package com.valdavel.basiclibrary.bean;

import java.io.Serializable;
import java.util.List;

public class RecommentModel {

    /**
     * Any of these lists can be null or empty regardless of the others, so each one has to be
     * checked before it is iterated.
     */
    private List<RecommendItemBean> hlist;

    private List<RecommendItemBean> vlist;

    private List<RecommendItemBean> fcList;

    private List<RecommendItemBean> suspendTripList;

    private List<RecommendItemBean> hjTripList;

    private List<RecommendItemBean> fixationHotelList;

    private List<RecommendItemBean> fixationTrafficList;

    private List<RecommendItemBean> fixationTripList;

    private List<RecommendItemBean> taxiBannerList;

    private List<RecommendItemBean> taxiRedEnvelopeList;

    private List<RecommendItemBean> planeDetailBannerList;

    private List<RecommendItemBean> trainGainBannerList;

    private List<RecommendItemBean> trainSchedulerBannerList;

    /**
     * Returns the same list object that was set, not a copy, so adding to or removing from it
     * changes the model.
     */
    public List<RecommendItemBean> getTrainSchedulerBannerList() {
        return trainSchedulerBannerList;
    }

    /**
     * Stores the caller's own list, so later changes the caller makes to that list are visible
     * through this model.
     */
    public void setTrainSchedulerBannerList(List<RecommendItemBean> trainSchedulerBannerList) {
        this.trainSchedulerBannerList = trainSchedulerBannerList;
    }

    public List<RecommendItemBean> getTrainGainBannerList() {
        return trainGainBannerList;
    }

    public void setTrainGainBannerList(List<RecommendItemBean> trainGainBannerList) {
        this.trainGainBannerList = trainGainBannerList;
    }

    public List<RecommendItemBean> getPlaneDetailBannerList() {
        return planeDetailBannerList;
    }

    public void setPlaneDetailBannerList(List<RecommendItemBean> planeDetailBannerList) {
        this.planeDetailBannerList = planeDetailBannerList;
    }

    public List<RecommendItemBean> getFixationHotelList() {
        return fixationHotelList;
    }

    public void setFixationHotelList(List<RecommendItemBean> fixationHotelList) {
        this.fixationHotelList = fixationHotelList;
    }

    public List<RecommendItemBean> getTaxiRedEnvelopeList() {
        return taxiRedEnvelopeList;
    }

    public void setTaxiRedEnvelopeList(List<RecommendItemBean> taxiRedEnvelopeList) {
        this.taxiRedEnvelopeList = taxiRedEnvelopeList;
    }

    public List<RecommendItemBean> getFcList() {
        return fcList;
    }

    public void setFcList(List<RecommendItemBean> fcList) {
        this.fcList = fcList;
    }

    public List<RecommendItemBean> getTaxiBannerList() {
        return taxiBannerList;
    }

    public void setTaxiBannerList(List<RecommendItemBean> taxiBannerList) {
        this.taxiBannerList = taxiBannerList;
    }

    public List<RecommendItemBean> getFixationTripList() {
        return fixationTripList;
    }

    public void setFixationTripList(List<RecommendItemBean> fixationTripList) {
        this.fixationTripList = fixationTripList;
    }

    public List<RecommendItemBean> getVlist() {
        return vlist;
    }

    public void setVlist(List<RecommendItemBean> vlist) {
        this.vlist = vlist;
    }

    public List<RecommendItemBean> getHjTripList() {
        return hjTripList;
    }

    public void setHjTripList(List<RecommendItemBean> hjTripList) {
        this.hjTripList = hjTripList;
    }

    public List<RecommendItemBean> getFixationTrafficList() {
        return fixationTrafficList;
    }

    public void setFixationTrafficList(List<RecommendItemBean> fixationTrafficList) {
        this.fixationTrafficList = fixationTrafficList;
    }

    public List<RecommendItemBean> getSuspendTripList() {
        return suspendTripList;
    }

    public void setSuspendTripList(List<RecommendItemBean> suspendTripList) {
        this.suspendTripList = suspendTripList;
    }

    public List<RecommendItemBean> getHlist() {
        return hlist;
    }

    public void setHlist(List<RecommendItemBean> hlist) {
        this.hlist = hlist;
    }


    /**
     * Element type shared by all thirteen lists. It implements Serializable, so items can be
     * written on their own by Java serialization even though RecommentModel cannot.
     */
    public static class RecommendItemBean implements Serializable {

        /**
         * id and type default to 0 when absent. The four strings default to null, and their
         * getters return null as stored, with no conversion to "".
         */
        private int id;
        private String pic;
        private String title;
        private String subTitle;
        private int type;
        private String url;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * Returned unchanged; this class attaches no meaning to particular values.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
