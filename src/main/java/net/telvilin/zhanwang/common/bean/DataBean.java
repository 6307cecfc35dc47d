/*
 * Holds twenty-six lists, one per single-letter field from A to Z, each made of
 * CountryCodeResult.Pres entries, with a plain getter and setter per letter. Every setter stores
 * the caller's list reference and every getter hands back that same reference, so a change made
 * through either side shows up in the other. Fields start null until set, and the class has
 * neither a toString nor Serializable.
 */
package net.telvilin.zhanwang.common.bean;

import java.util.List;

/**
 * Pres is an inner class of CountryCodeResult, so every element in these lists is tied to the
 * CountryCodeResult instance that created it.
 */
public class DataBean  {
    /**
     * Each letter field is independent: setting one list leaves the other twenty-five untouched,
     * and no code here keeps them in step.
     */
    private List<CountryCodeResult.Pres> A;
    private List<CountryCodeResult.Pres> B;
    private List<CountryCodeResult.Pres> C;
    private List<CountryCodeResult.Pres> D;
    private List<CountryCodeResult.Pres> E;
    private List<CountryCodeResult.Pres> F;
    private List<CountryCodeResult.Pres> G;
    private List<CountryCodeResult.Pres> H;
    private List<CountryCodeResult.Pres> I;
    private List<CountryCodeResult.Pres> J;
    private List<CountryCodeResult.Pres> K;
    private List<CountryCodeResult.Pres> L;
    private List<CountryCodeResult.Pres> M;
    private List<CountryCodeResult.Pres> N;
    private List<CountryCodeResult.Pres> O;
    private List<CountryCodeResult.Pres> P;
    private List<CountryCodeResult.Pres> Q;
    private List<CountryCodeResult.Pres> R;
    private List<CountryCodeResult.Pres> S;
    private List<CountryCodeResult.Pres> T;
    private List<CountryCodeResult.Pres> U;
    private List<CountryCodeResult.Pres> V;
    private List<CountryCodeResult.Pres> W;
    private List<CountryCodeResult.Pres> X;
    private List<CountryCodeResult.Pres> Y;
    private List<CountryCodeResult.Pres> Z;

    /**
     * Returns null, not an empty list, when setA has never been called, so a caller that iterates
     * the result must check for null first.
     */
    public List<CountryCodeResult.Pres> getA() {
        return A;
    }

    /**
     * Passing null clears letter A, and a non-null list is kept by reference, not copied.
     */
    public void setA(List<CountryCodeResult.Pres> A) {
        this.A = A;
    }

    public List<CountryCodeResult.Pres> getB() {
        return B;
    }

    public void setB(List<CountryCodeResult.Pres> B) {
        this.B = B;
    }

    public List<CountryCodeResult.Pres> getC() {
        return C;
    }

    public void setC(List<CountryCodeResult.Pres> C) {
        this.C = C;
    }

    public List<CountryCodeResult.Pres> getD() {
        return D;
    }

    public void setD(List<CountryCodeResult.Pres> D) {
        this.D = D;
    }

    public List<CountryCodeResult.Pres> getE() {
        return E;
    }

    public void setE(List<CountryCodeResult.Pres> E) {
        this.E = E;
    }

    public List<CountryCodeResult.Pres> getF() {
        return F;
    }

    public void setF(List<CountryCodeResult.Pres> F) {
        this.F = F;
    }

    public List<CountryCodeResult.Pres> getG() {
        return G;
    }

    public void setG(List<CountryCodeResult.Pres> G) {
        this.G = G;
    }

    public List<CountryCodeResult.Pres> getH() {
        return H;
    }

    public void setH(List<CountryCodeResult.Pres> H) {
        this.H = H;
    }

    /**
     * Because the list is shared, clearing it through another reference also empties what getI
     * later returns.
     */
    public List<CountryCodeResult.Pres> getI() {
        return I;
    }

    public void setI(List<CountryCodeResult.Pres> I) {
        this.I = I;
    }

    public List<CountryCodeResult.Pres> getJ() {
        return J;
    }

    public void setJ(List<CountryCodeResult.Pres> J) {
        this.J = J;
    }

    public List<CountryCodeResult.Pres> getK() {
        return K;
    }

    public void setK(List<CountryCodeResult.Pres> K) {
        this.K = K;
    }

    public List<CountryCodeResult.Pres> getL() {
        return L;
    }

    public void setL(List<CountryCodeResult.Pres> L) {
        this.L = L;
    }

    public List<CountryCodeResult.Pres> getM() {
        return M;
    }

    public void setM(List<CountryCodeResult.Pres> M) {
        this.M = M;
    }

    public List<CountryCodeResult.Pres> getN() {
        return N;
    }

    public void setN(List<CountryCodeResult.Pres> N) {
        this.N = N;
    }

    /**
     * Returns whatever list setO last stored, including null.
     */
    public List<CountryCodeResult.Pres> getO() {
        return O;
    }

    public void setO(List<CountryCodeResult.Pres> O) {
        this.O = O;
    }

    public List<CountryCodeResult.Pres> getP() {
        return P;
    }

    public void setP(List<CountryCodeResult.Pres> P) {
        this.P = P;
    }

    public List<CountryCodeResult.Pres> getQ() {
        return Q;
    }

    public void setQ(List<CountryCodeResult.Pres> Q) {
        this.Q = Q;
    }

    /**
     * Calling setR and then getR yields the identical object, so an identity check with == holds.
     */
    public List<CountryCodeResult.Pres> getR() {
        return R;
    }

    public void setR(List<CountryCodeResult.Pres> R) {
        this.R = R;
    }

    public List<CountryCodeResult.Pres> getS() {
        return S;
    }

    public void setS(List<CountryCodeResult.Pres> S) {
        this.S = S;
    }

    public List<CountryCodeResult.Pres> getT() {
        return T;
    }

    public void setT(List<CountryCodeResult.Pres> T) {
        this.T = T;
    }

    public List<CountryCodeResult.Pres> getU() {
        return U;
    }

    public void setU(List<CountryCodeResult.Pres> U) {
        this.U = U;
    }

    public List<CountryCodeResult.Pres> getV() {
        return V;
    }

    public void setV(List<CountryCodeResult.Pres> V) {
        this.V = V;
    }

    public List<CountryCodeResult.Pres> getW() {
        return W;
    }

    public void setW(List<CountryCodeResult.Pres> W) {
        this.W = W;
    }

    public List<CountryCodeResult.Pres> getX() {
        return X;
    }

    public void setX(List<CountryCodeResult.Pres> X) {
        this.X = X;
    }

    public List<CountryCodeResult.Pres> getY() {
        return Y;
    }

    public void setY(List<CountryCodeResult.Pres> Y) {
        this.Y = Y;
    }

    /**
     * Z is the last letter field, and like the rest it returns the stored list directly rather
     * than a copy or an unmodifiable view.
     */
    public List<CountryCodeResult.Pres> getZ() {
        return Z;
    }

    /**
     * Replacing Z leaves alone any list a caller got earlier from getZ, because that caller still
     * holds the old reference.
     */
    public void setZ(List<CountryCodeResult.Pres> Z) {
        this.Z = Z;
    }
}
