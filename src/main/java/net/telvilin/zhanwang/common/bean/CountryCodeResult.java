/*
 * Holds a status code, a message and a Data payload whose two lists, pres and HOT, both carry Pres
 * entries made of country, pretel, initial and isHOT strings. Data, Pres and HOT are non-static
 * inner classes. Each instance keeps a hidden reference to an enclosing CountryCodeResult and must
 * be built as outer.new Pres(). Every type here implements Serializable. Calling toString on the
 * outer object prints Data, which prints both lists through each Pres's own toString.
 */
package net.telvilin.zhanwang.common.bean;

import java.io.Serializable;
import java.util.List;

public class CountryCodeResult implements Serializable{

    private int status;
    private String msg;
    private Data data;

    @Override
    public String toString() {
        return "CountryCodeResult{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Serializing a Data also writes its enclosing CountryCodeResult through the implicit outer
     * reference, and that works because the outer class is Serializable too.
     */
    public class Data implements Serializable{
        private List<Pres> pres;
        /**
         * Typed as a list of Pres, not of the nested HOT class, so getHOT and setHOT exchange Pres
         * objects.
         */
        private List<Pres> HOT;

        public void setPres(List<Pres> pres) {
            this.pres = pres;
        }

        public List<Pres> getPres() {
            return pres;
        }

        public void setHOT(List<Pres> HOT) {
            this.HOT = HOT;
        }

        public List<Pres> getHOT() {
            return HOT;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "pres=" + pres +
                    ", HOT=" + HOT +
                    '}';
        }
    }

    public class Pres implements Serializable {

        private String country;
        private String pretel;
        private String initial;
        /**
         * isHOT is a String rather than a boolean, and nothing in this class converts or validates
         * it.
         */
        private String isHOT;

        @Override
        public String toString() {
            return "Pres{" +
                    "country='" + country + '\'' +
                    ", pretel='" + pretel + '\'' +
                    ", initial='" + initial + '\'' +
                    ", isHOT='" + isHOT + '\'' +
                    '}';
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountry() {
            return country;
        }

        public void setPretel(String pretel) {
            this.pretel = pretel;
        }

        public String getPretel() {
            return pretel;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getInitial() {
            return initial;
        }

        public void setIsHOT(String isHOT) {
            this.isHOT = isHOT;
        }

        public String getIsHOT() {
            return isHOT;
        }
    }

    /**
     * Has the same four fields as Pres but no toString, so printing one shows only the class name
     * and hash code.
     */
    public class HOT implements Serializable {

        private String country;
        private String pretel;
        private String initial;
        private String isHOT;

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountry() {
            return country;
        }

        public void setPretel(String pretel) {
            this.pretel = pretel;
        }

        public String getPretel() {
            return pretel;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getInitial() {
            return initial;
        }

        public void setIsHOT(String isHOT) {
            this.isHOT = isHOT;
        }

        public String getIsHOT() {
            return isHOT;
        }
    }
}
