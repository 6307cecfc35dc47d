/*
 * Holds a status code, a message and a DataBean payload. The payload spreads Data entries across
 * twenty-six separately named lists, A through Z, and each Data carries an id, a name and two
 * selection flags. Every type here is plain state with one getter and one setter per field, and
 * there is no constructor logic or validation, so the code that fills an instance decides what the
 * lists contain. Nothing is initialized beyond Java defaults: numbers start at 0, flags at false,
 * and every reference, including each list, stays null until a setter assigns it.
 */
package net.telvilin.zhanwang.common.bean.result;

import java.util.List;

public class IndustrySort {

    /**
     * Carried as given; nothing in this class interprets the value or checks it against msg or
     * data.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reaching into the lists.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an IndustrySort instance; it only groups
     * the twenty-six lists and adds no behaviour.
     */
    public static class DataBean {
        /**
         * Each of these lists starts as null, and its setter stores the caller's list reference
         * itself, so later changes the caller makes to that list show up here.
         */
        private List<Data> A;
        private List<Data> B;
        private List<Data> C;
        private List<Data> D;
        private List<Data> E;
        private List<Data> F;
        private List<Data> G;
        private List<Data> H;
        private List<Data> I;
        private List<Data> J;
        private List<Data> K;
        private List<Data> L;
        private List<Data> M;
        private List<Data> N;
        private List<Data> O;
        private List<Data> P;
        private List<Data> Q;
        private List<Data> R;
        private List<Data> S;
        private List<Data> T;
        private List<Data> U;
        private List<Data> V;
        private List<Data> W;
        private List<Data> X;
        private List<Data> Y;
        private List<Data> Z;

        /**
         * Returns the stored reference, not a copy, so adding to or clearing the returned list
         * edits this bean; the same holds for every list getter below.
         */
        public List<Data> getA() {
            return A;
        }

        public void setA(List<Data> A) {
            this.A = A;
        }

        public List<Data> getB() {
            return B;
        }

        public void setB(List<Data> B) {
            this.B = B;
        }

        public List<Data> getC() {
            return C;
        }

        public void setC(List<Data> C) {
            this.C = C;
        }

        public List<Data> getD() {
            return D;
        }

        public void setD(List<Data> D) {
            this.D = D;
        }

        public List<Data> getE() {
            return E;
        }

        public void setE(List<Data> E) {
            this.E = E;
        }

        public List<Data> getF() {
            return F;
        }

        public void setF(List<Data> F) {
            this.F = F;
        }

        public List<Data> getG() {
            return G;
        }

        public void setG(List<Data> G) {
            this.G = G;
        }

        public List<Data> getH() {
            return H;
        }

        public void setH(List<Data> H) {
            this.H = H;
        }

        public List<Data> getI() {
            return I;
        }

        public void setI(List<Data> I) {
            this.I = I;
        }

        public List<Data> getJ() {
            return J;
        }

        public void setJ(List<Data> J) {
            this.J = J;
        }

        public List<Data> getK() {
            return K;
        }

        public void setK(List<Data> K) {
            this.K = K;
        }

        public List<Data> getL() {
            return L;
        }

        public void setL(List<Data> L) {
            this.L = L;
        }

        public List<Data> getM() {
            return M;
        }

        public void setM(List<Data> M) {
            this.M = M;
        }

        public List<Data> getN() {
            return N;
        }

        public void setN(List<Data> N) {
            this.N = N;
        }

        public List<Data> getO() {
            return O;
        }

        public void setO(List<Data> O) {
            this.O = O;
        }

        public List<Data> getP() {
            return P;
        }

        public void setP(List<Data> P) {
            this.P = P;
        }

        public List<Data> getQ() {
            return Q;
        }

        public void setQ(List<Data> Q) {
            this.Q = Q;
        }

        public List<Data> getR() {
            return R;
        }

        public void setR(List<Data> R) {
            this.R = R;
        }

        public List<Data> getS() {
            return S;
        }

        public void setS(List<Data> S) {
            this.S = S;
        }

        public List<Data> getT() {
            return T;
        }

        public void setT(List<Data> T) {
            this.T = T;
        }

        public List<Data> getU() {
            return U;
        }

        public void setU(List<Data> U) {
            this.U = U;
        }

        public List<Data> getV() {
            return V;
        }

        public void setV(List<Data> V) {
            this.V = V;
        }

        public List<Data> getW() {
            return W;
        }

        public void setW(List<Data> W) {
            this.W = W;
        }

        public List<Data> getX() {
            return X;
        }

        public void setX(List<Data> X) {
            this.X = X;
        }

        public List<Data> getY() {
            return Y;
        }

        public void setY(List<Data> Y) {
            this.Y = Y;
        }

        public List<Data> getZ() {
            return Z;
        }

        public void setZ(List<Data> Z) {
            this.Z = Z;
        }

        /**
         * Static nested, so instances need neither an IndustrySort nor a DataBean; the same Data
         * type fills all twenty-six lists, and nothing stops one entry from sitting in several of
         * them.
         */
        public static class Data {
            private int id;
            private String name;
            /**
             * checked and isAlreadySelected are independent booleans, both false by default; no
             * method links them, so setting one never changes the other.
             */
            private boolean checked;
            private boolean isAlreadySelected;

            /**
             * The accessors follow the boolean is/set pattern and name the property
             * alreadySelected, while the field keeps the is prefix; code that reads fields by name
             * sees isAlreadySelected, and code that goes through the methods sees alreadySelected.
             */
            public boolean isAlreadySelected() {
                return isAlreadySelected;
            }

            public void setAlreadySelected(boolean alreadySelected) {
                isAlreadySelected = alreadySelected;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
