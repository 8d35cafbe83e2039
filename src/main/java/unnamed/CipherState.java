/*
 * Holds one mutable int for each name the five block transforms use, grouped as the s-, w- and
 * wire-prefixed words followed by the one- and two-letter names. Because the transforms share the
 * fields in place, a value written by one step stays there for whatever reads that field next,
 * until it is overwritten. The class is final, so no subclass can add fields or behaviour.
 */
package unnamed;

/**
 * The shared words the five block transforms (StateMixer, StateUpdater, BlockProcessor,
 * BitsliceRound, BitsliceRound2) read and write in place, one field per name they use.
 */
final class CipherState {
    /**
     * All fields are package-private ints that start at 0 on construction, and there are no
     * methods. Readers and writers touch them directly, with no synchronization, so sharing one
     * instance across threads is up to the callers.
     */
    int s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11;
    int s13, s14, s15, s16, s17, s18, s19, s20, s21, s22, s23, s24;
    int s25, s26, s27, s28, s29, s31, s32, s33, s34, s35, s36, s37;
    int s38, s39, s40, s41, s42, s44, s45, s47, s48, s49, s50, s52;
    int s53, s54, s56, s57, s58, s59, s60, s61, s62, s63, s64, s65;
    int s66, s67, s68, s69, s70, s71, s72, s73, s74, s75, s76, s77;
    int s78, s79, s80, s81, s82, s84, s85, s86, s87, s88, s89, s91;
    int s92, s93, s94, s95, s96, s97, s98, s99, s100, s101, s102, s103;
    int s104, s105, s106, s107, s108, s110, s111, s112, s113, s114, s115, s116;
    int s117, s118, s119, s120, s121, s122, s123, s124, s125, s126, s127, s128;
    int s129, s130, s131, s132, s133, s134, s135, s136, s137, s138, s139, s140;
    int s141, s142, s143, s144, s145, s146, s147, s149, s150, s151, s152, s153;
    int s154, s155, s157, s158, s159, s160, s161, s162, s163, s164;
    /**
     * The w-prefixed words run without a gap up to w162.
     */
    int w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11;
    int w12, w13, w14, w15, w16, w17, w18, w19, w20, w21, w22, w23;
    int w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35;
    int w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47;
    int w48, w49, w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
    int w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71;
    int w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83;
    int w84, w85, w86, w87, w88, w89, w90, w91, w92, w93, w94, w95;
    int w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107;
    int w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119;
    int w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131;
    int w132, w133, w134, w135, w136, w137, w138, w139, w140, w141, w142, w143;
    int w144, w145, w146, w147, w148, w149, w150, w151, w152, w153, w154, w155;
    int w156, w157, w158, w159, w160, w161, w162;
    /**
     * Like every other field here, these have no initializer beyond Java's default of 0.
     */
    int wire0, wire1, wire2, wire3, wire4, wire5, wire6, wire8, wire9, wire10, wire11, wire12;
    int wire13, wire14, wire16, wire17, wire18, wire20, wire21, wire22, wire23, wire24, wire25, wire26;
    int wire27, wire28, wire29, wire30, wire31, wire32, wire33, wire34, wire35, wire36, wire37, wire38;
    int wire39, wire40, wire41, wire42, wire43, wire44, wire45, wire46, wire47, wire49, wire50, wire51;
    int wire52, wire53, wire54, wire55, wire56, wire58, wire59, wire60, wire61, wire62, wire63, wire64;
    int wire65, wire66, wire67, wire68, wire69, wire70, wire71, wire72, wire73, wire74, wire75, wire76;
    int wire77, wire78, wire79, wire80, wire81, wire82, wire83, wire84, wire85, wire86, wire87, wire88;
    int wire89, wire90, wire91, wire92, wire93, wire94, wire95, wire96, wire97, wire98, wire99, wire100;
    int wire101, wire102, wire103, wire104, wire105, wire106, wire107, wire108, wire109, wire110, wire111, wire112;
    int wire113, wire114, wire115, wire116, wire117, wire118, wire119, wire120, wire121, wire122, wire123, wire124;
    int wire125, wire126, wire127, wire128, wire129, wire130, wire131, wire132, wire133, wire134, wire135, wire136;
    int wire137, wire138, wire139, wire140, wire141, wire142, wire143, wire144, wire145, wire146, wire147, wire148;
    int wire149, wire150, wire151, wire152, wire153, wire154, wire155, wire156, wire157, wire158, wire159, wire160;
    int wire161, wire162, wire163, wire164;
    /**
     * The short names are kept as they stand. Only the transforms that read and write them give
     * them a role.
     */
    int A, B, C, D, E, F, G, H, I, J, K, L;
    int M, N, O, P, Q, R, S, T, U, V, W, X;
    int Y, Z, a, b, c, d, e, g, h, i, j, k;
    int l, m, n, o, p, q, r, s, t, u, v, w;
    int x, y, z, aA, aB, aC, aD, aE, aF, aG, aH, aI;
    int aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU;
    int aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag;
    int ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as;
    int at, au, av, aw, ax, ay, az, bA, bB, bC, bD, bE;
    int bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ;
    int bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc;
    int bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn, bo;
    int bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, cA;
    int cB, cC, cD, cE, cF, cG, cH, cI, cJ, cK, cL, cM;
    int ca, cb, cc, cd, ce, cf, cg, ch, ci, cj, ck, cl;
    int cm, cn, co, cp, cq, cr, cs, ct, cu, cv, cw, cx;
    int cy, cz;
}
