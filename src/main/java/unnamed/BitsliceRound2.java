/*
 * Updates a shared CipherState in place by running a long, fixed, straight-line boolean circuit
 * over its word fields. The circuit uses only AND, OR, XOR and AND-NOT, with no shifts or
 * branches, so each bit position of every word is computed only from the same bit position of the
 * words it reads. The class keeps the CipherState handed to its constructor, and each apply call
 * runs the whole circuit once against it. Fields act in turn as inputs, scratch values and
 * results: many are overwritten as scratch, and a set of them are updated by XOR-ing a freshly
 * built term into their prior value. Later steps read what earlier steps wrote, so the statement
 * order is part of the computation.
 */
package unnamed;

final class BitsliceRound2 implements BlockTransform {
    /**
     * Refers to the same CipherState object for the whole life of the transform. The final
     * modifier fixes the reference, not the contents, and apply rewrites those contents on every
     * call. Any other code holding this object sees the writes, and two transforms built on one
     * object work on one shared set of words.
     */
    final CipherState state;

    /**
     * Stores the reference as given, without copying it, so the circuit mutates the caller's
     * object. A null state is accepted here and only fails, with a NullPointerException, on the
     * first field access inside apply.
     */
    BitsliceRound2(CipherState state) {
        this.state = state;
    }
    
    // Runs one fixed boolean circuit over the shared state words; the byte arrays are not read or written here.
    @Override
    public void apply(final byte[] input, final byte[] output) {
    	// The first three steps build the term that updates F: aF becomes bK ^ (ci & ~(aD ^ aF)).
    	// With 4-bit lanes aD=1100, aF=1010, ci=0011 and bK=0101: aD^aF=0110, ci&~0110=0001, and
    	// XOR with bK gives 0100. aD, aF and bK must still hold their incoming values at this
    	// point, because all three are reused as scratch right after.
    	state.aF = state.aD ^ state.aF;
        state.aF= state.ci & ~state.aF;
        state.aF= state.bK ^ state.aF;
        // F is updated by XOR-ing the new term into its old value. Every read of F from here on
        // sees the updated word, and all the scratch words built next depend on it.
        state.F= state.aF ^ state.F;
        // p | F is parked in aF and not touched again until it is XOR-ed with cw in the x section,
        // so no step in between may write aF.
        state.aF= state.p | state.F;
        // Up to the update of bP, the words written are functions of F, al, N and p alone, except
        // bR and aH, which also absorb their prior values. These scratch words wait, unwritten,
        // until ad is known, and ad then selects between them.
        state.bK= state.al | state.F;
        state.aD= state.F & state.al;
        state.s= state.N & state.aD;
        state.bZ= state.al ^ state.F;
        state.bX= state.N & ~state.bZ;
        state.bX= state.bK ^ state.bX;
        // N & bZ XOR bZ reduces to bZ & ~N. With bZ=1010 and N=1100, N&bZ=1000, and the XOR gives
        // 0010, which is exactly the bits of bZ where N is clear.
        state.W= state.N & state.bZ;
        state.W= state.bZ ^ state.W;
        state.ce= state.N & ~state.bZ;
        state.aR= state.bZ ^ state.N;
        state.ag= state.N & ~state.F;
        state.cw= state.N & state.F;
        state.cw= state.bK ^ state.cw;
        state.bK= state.N & state.F;
        state.bK= state.aD ^ state.bK;
        state.aD= state.F & state.p;
        state.cx= state.al & ~state.F;
        state.cy= state.N & ~state.cx;
        // cx holds al & ~F here, so cx | F equals al | F. For example, al=0110 and F=0011 give
        // cx=0100 and cz=0111.
        state.cz= state.cx | state.F;
        state.cA= state.N & state.cz;
        state.cA= state.cx ^ state.cA;
        state.bR= state.cz ^ state.bR;
        state.cz= state.N & state.cz;
        state.cz= state.bZ ^ state.cz;
        // cx is overwritten only after cA and the cz steps have consumed its earlier value al &
        // ~F. Moving this step up would change both.
        state.cx= state.N & ~state.cx;
        state.bZ= state.N & state.F;
        state.bZ= state.al ^ state.bZ;
        state.cB= state.N & ~state.F;
        state.cC= state.F & ~state.al;
        state.cD= state.F & ~state.cC;
        state.cy= state.cD ^ state.cy;
        state.aH= state.cD ^ state.aH;
        state.cD= state.N & ~state.cC;
        state.cD= state.cC ^ state.cD;
        state.cB= state.cC ^ state.cB;
        state.cE= state.N & ~state.cC;
        state.cE= state.F ^ state.cE;
        state.cF= state.cC ^ state.N;
        // A second strand starts here. y is folded into bP, and bP feeds two chains: one that ends
        // by XOR-ing into bd and then L, and one that reaches aL through z and aZ. Both chains
        // read the incoming values of y, O and G, each of which is itself updated much later.
        state.bP= state.y ^ state.bP;
        state.cG= state.bP & state.bT;
        state.cG= state.ak ^ state.cG;
        state.cG= state.O & ~state.cG;
        state.cG= state.co ^ state.cG;
        state.bd= state.cG ^ state.bd;
        // L takes its new value here and is never written again in apply. The h-based and aj-based
        // terms below read this value.
        state.L= state.bd ^ state.L;
        state.bq= state.bP ^ state.bq;
        state.bq= state.O & ~state.bq;
        state.bq= state.az ^ state.bq;
        state.bq= state.bq & ~state.G;
        state.z= state.bP ^ state.z;
        state.aZ= state.z ^ state.aZ;
        state.bq= state.aZ ^ state.bq;
        // aL is written only here and then acts as a mask: many later terms take the form aL & x
        // or aL & ~x. This update must therefore come before all of them.
        state.aL= state.bq ^ state.aL;
        // a is cleared wherever the incoming bz is set, then passed through cn and bf into Q. bz
        // is updated only much later, so this step and everything derived from it use bz's old
        // value.
        state.a= state.a & ~state.bz;
        state.cn= state.a ^ state.cn;
        state.bf= state.cn ^ state.bf;
        state.bf= state.ax & ~state.bf;
        state.bf= state.q ^ state.bf;
        // Q gets its first update here, and the terms that follow up to cf read this value. Q is
        // updated a second time in the bn section, so reads of Q after that point see a different
        // word.
        state.Q= state.bf ^ state.Q;
        // bf is reused as scratch: it now holds bW ^ Q rather than the term just folded into Q.
        state.bf= state.bW ^ state.Q;
        state.aC= state.Q & ~state.aC;
        state.bL= state.Q & state.bL;
        state.bL= state.bV ^ state.bL;
        // Terms in this section share one shape: an input word is masked by Q or by Q's
        // complement, XOR-ed with another input, masked by A, and the pieces are then joined under
        // bu. The section ends in three updated words: h, V and cf.
        state.bL= state.A & ~state.bL;
        state.bV= state.Q & ~state.I;
        state.bV= state.n ^ state.bV;
        state.bV= state.A & state.bV;
        state.n= state.Q & state.Y;
        state.n= state.ah ^ state.n;
        state.bO= state.Q & state.bO;
        state.bO= state.A & state.bO;
        state.bO= state.aC ^ state.bO;
        state.bO= state.bu | state.bO;
        state.aA= state.Q & state.aA;
        state.aA= state.bI ^ state.aA;
        state.B= state.Q & state.B;
        state.B= state.A & ~state.B;
        state.cj= state.Q & ~state.cj;
        state.cj= state.bW ^ state.cj;
        state.cj= state.A & ~state.cj;
        state.cj= state.aA ^ state.cj;
        state.cj= state.bu | state.cj;
        state.aa= state.Q & ~state.aa;
        state.aa= state.bH ^ state.aa;
        state.bL= state.aa ^ state.bL;
        state.cj= state.bL ^ state.cj;
        // h is written only here. The next steps split h and L into the combinations h & ~L, L |
        // h, h & L and L & ~h, which the aj section consumes.
        state.h= state.cj ^ state.h;
        // aD held F & p from the first block. Masking h by its complement keeps h only where F & p
        // is clear.
        state.aD= state.h & ~state.aD;
        state.cj= state.h & ~state.L;
        state.bL= state.L | state.h;
        // (L | h) & ~L reduces to h & ~L, the same value as cj. With h=1100 and L=1010, bL=1110
        // and aa=0100.
        state.aa= state.bL & ~state.L;
        state.bH= state.h & state.L;
        state.aA= state.L & ~state.h;
        state.aB= state.Q & state.aB;
        state.aB= state.bc ^ state.aB;
        state.bV= state.aB ^ state.bV;
        state.bV= state.bu | state.bV;
        state.bg= state.Q & ~state.bg;
        state.bg= state.bm ^ state.bg;
        state.bg= state.A & state.bg;
        state.bg= state.n ^ state.bg;
        state.bV= state.bg ^ state.bV;
        // V is written only here. Like aL, it then serves as a mask for the ad-based terms further
        // down.
        state.V= state.bV ^ state.V;
        state.aH= state.V & ~state.aH;
        state.ck= state.Q & state.ck;
        state.ck= state.J ^ state.ck;
        state.ck= state.A & state.ck;
        state.ck= state.bf ^ state.ck;
        state.bM= state.Q & ~state.bM;
        state.bM= state.bo ^ state.bM;
        state.av= state.Q & ~state.av;
        state.av= state.ar ^ state.av;
        state.av= state.A & ~state.av;
        state.av= state.bM ^ state.av;
        state.av= state.av & ~state.bu;
        state.av= state.ck ^ state.av;
        // cf is written only here. av is then reused to hold cf | bE, and it keeps that value
        // untouched until the bn section XORs a new term into it.
        state.cf= state.av ^ state.cf;
        state.av= state.cf | state.bE;
        // v takes a term built from the input words d, bI and B. Both d and B are then reused as
        // scratch by the M section that follows.
        state.d= state.d & ~state.Q;
        state.d= state.bI ^ state.d;
        state.B= state.d ^ state.B;
        state.bO= state.B ^ state.bO;
        state.v= state.bO ^ state.v;
        // t is cleared where a is set. a already holds a & ~bz from above, so this step reads the
        // updated a, not its input value.
        state.t= state.t & ~state.a;
        state.t= state.bn & ~state.t;
        state.t= state.bB ^ state.t;
        state.by= state.t ^ state.by;
        // M takes its first update here and drives the long block below, where nearly every term
        // is M & x, M & ~x or M | x. M is updated again after bn, so this block only ever sees the
        // first value.
        state.M= state.by ^ state.M;
        state.by= state.M & ~state.ao;
        state.by= state.R ^ state.by;
        state.t= state.by & ~state.ac;
        state.by= state.ac | state.by;
        state.bB= state.cb ^ state.M;
        state.bO= state.bB & ~state.ac;
        state.bh= state.bB ^ state.bh;
        state.B= state.bv ^ state.M;
        state.B= state.B & ~state.ac;
        state.d= state.M & state.ci;
        state.d= state.R ^ state.d;
        state.aK= state.aK | state.M;
        state.aK= state.r ^ state.aK;
        state.bN= state.M | state.bN;
        state.bN= state.ba ^ state.bN;
        state.bN= state.bC | state.bN;
        state.ba= state.af ^ state.M;
        state.aW= state.ba ^ state.aW;
        state.ba= state.M & ~state.ci;
        state.ba= state.cb ^ state.ba;
        state.aM= state.aM | state.M;
        state.aM= state.aS ^ state.aM;
        state.r= state.aq | state.M;
        state.r= state.bC | state.r;
        state.bI= state.M & state.R;
        state.ck= state.bI & ~state.ac;
        state.bM= state.M & state.E;
        state.bM= state.E ^ state.bM;
        state.bO= state.bM ^ state.bO;
        state.bM= state.M & ~state.aN;
        state.bM= state.R ^ state.bM;
        state.t= state.bM ^ state.t;
        state.t= state.ay | state.t;
        state.bQ= state.M & state.bQ;
        state.bQ= state.bw ^ state.bQ;
        state.bM= state.bD & ~state.M;
        state.bM= state.aO ^ state.bM;
        state.bM= state.bM & ~state.bC;
        state.bM= state.bj ^ state.bM;
        state.bM= state.ae & ~state.bM;
        state.bM= state.aW ^ state.bM;
        // bi is written only here. It later masks several terms in the bn and bl sections, in
        // forms such as bi & ~x and x & ~bi.
        state.bi= state.bM ^ state.bi;
        state.bM= state.M & state.E;
        state.bM= state.bM & ~state.ac;
        state.aW= state.M & ~state.E;
        state.aW= state.R ^ state.aW;
        state.aW= state.aW & ~state.ac;
        state.aW= state.ba ^ state.aW;
        state.aW= state.aW & ~state.ay;
        state.aW= state.d ^ state.aW;
        state.aW= state.U | state.aW;
        state.d= state.M & state.bw;
        state.r= state.d ^ state.r;
        state.r= state.ae & state.r;
        state.d= state.M & ~state.ci;
        state.d= state.bJ ^ state.d;
        state.ba= state.ac | state.d;
        state.bM= state.d ^ state.bM;
        state.bU= state.bU | state.M;
        state.bU= state.aJ ^ state.bU;
        state.bU= state.bU & ~state.bC;
        state.bU= state.aK ^ state.bU;
        state.aK= state.M & state.ci;
        state.aK= state.bJ ^ state.aK;
        state.B= state.aK ^ state.B;
        state.B= state.ay | state.B;
        state.B= state.bO ^ state.B;
        state.B= state.B | state.U;
        state.bO= state.M & state.cb;
        state.bO= state.bJ ^ state.bO;
        state.an= state.M & state.an;
        state.an= state.as ^ state.an;
        state.bN= state.an ^ state.bN;
        state.an= state.M & ~state.bJ;
        state.an= state.cb ^ state.an;
        state.bS= state.an ^ state.bS;
        state.ck= state.an ^ state.ck;
        state.ck= state.ck & ~state.ay;
        state.af= state.af | state.M;
        state.af= state.as ^ state.af;
        state.af= state.bC | state.af;
        state.af= state.aM ^ state.af;
        state.af= state.ae & state.af;
        state.af= state.bN ^ state.af;
        // Z is not read again within apply; its new value is simply left in the state.
        state.Z= state.af ^ state.Z;
        state.af= state.M & state.E;
        state.af= state.aN ^ state.af;
        state.aN= state.ac & ~state.af;
        state.aN= state.an ^ state.aN;
        state.aN= state.aN & ~state.ay;
        state.aN= state.bM ^ state.aN;
        state.aN= state.U | state.aN;
        state.af= state.ac | state.af;
        state.af= state.bI ^ state.af;
        state.af= state.ay | state.af;
        state.af= state.bS ^ state.af;
        state.af= state.af & ~state.U;
        state.bS= state.M & ~state.ao;
        state.bS= state.ac | state.bS;
        state.bS= state.bO ^ state.bS;
        state.t= state.bS ^ state.t;
        state.aW= state.t ^ state.aW;
        // j is written here. bS and bI both take bE & ~j, and (bE & j) ^ j reduces to j & ~bE:
        // with j=0110 and bE=0011 that is 0100.
        state.j= state.aW ^ state.j;
        state.aW= state.j ^ state.bE;
        state.t= state.aW & ~state.al;
        state.bS= state.bE & ~state.j;
        state.bO= state.bS & state.al;
        state.bI= state.bE & ~state.j;
        state.bM= state.bE & state.j;
        state.bM= state.j ^ state.bM;
        state.t= state.bM ^ state.t;
        state.t= state.aL & ~state.t;
        state.bD= state.M & ~state.bD;
        state.bD= state.bw ^ state.bD;
        state.bD= state.bC | state.bD;
        state.bD= state.bQ ^ state.bD;
        state.bD= state.ae & ~state.bD;
        state.bD= state.bU ^ state.bD;
        // ad is written only here. It now selects between the F/al/N scratch words from the first
        // block, none of which are written between their creation and this point.
        state.ad= state.bD ^ state.ad;
        state.bK= state.bK & state.ad;
        state.bK= state.bX ^ state.bK;
        state.bK= state.V & ~state.bK;
        state.cx= state.ad | state.cx;
        state.cx= state.bX ^ state.cx;
        state.aH= state.cx ^ state.aH;
        state.ag= state.ag & ~state.ad;
        state.ag= state.bR ^ state.ag;
        state.ag= state.V & state.ag;
        state.cx= state.cy & state.ad;
        state.cx= state.ce ^ state.cx;
        state.bK= state.cx ^ state.bK;
        state.bK= state.aL & ~state.bK;
        state.bK= state.aH ^ state.bK;
        // aI takes its only update here. It later masks the y-based terms in the same way aL and V
        // mask theirs.
        state.aI= state.bK ^ state.aI;
        state.bK= state.ad & state.bR;
        state.bK= state.al ^ state.bK;
        state.cF= state.ad & ~state.cF;
        state.cF= state.i ^ state.cF;
        state.cF= state.V & ~state.cF;
        state.cC= state.cC & state.ad;
        state.cC= state.cA ^ state.cC;
        state.cC= state.V & ~state.cC;
        state.cC= state.bK ^ state.cC;
        state.bK= state.cB & state.ad;
        state.bK= state.cD ^ state.bK;
        state.bK= state.V & state.bK;
        state.cD= state.ad | state.al;
        state.cD= state.aR ^ state.cD;
        state.cA= state.ad & ~state.aR;
        state.cA= state.bZ ^ state.cA;
        state.cA= state.V & state.cA;
        state.cA= state.cD ^ state.cA;
        state.cE= state.cE & ~state.ad;
        state.cE= state.bR ^ state.cE;
        state.cy= state.ad & ~state.cy;
        state.cy= state.al ^ state.cy;
        state.cF= state.cy ^ state.cF;
        state.cF= state.aL & ~state.cF;
        state.cF= state.cA ^ state.cF;
        // cF is XOR-ed with ae rather than with its own old value. ae still holds its incoming
        // value here, because it is first reused as scratch only in the bn section.
        state.cF= state.cF ^ state.ae;
        state.cw= state.ad & ~state.cw;
        state.cw= state.aR ^ state.cw;
        state.ag= state.cw ^ state.ag;
        state.s= state.s & state.ad;
        state.s= state.W ^ state.s;
        state.bK= state.s ^ state.bK;
        state.bK= state.aL & ~state.bK;
        state.bK= state.cC ^ state.bK;
        state.k= state.bK ^ state.k;
        state.cB= state.cB & state.ad;
        state.cB= state.cz ^ state.cB;
        state.cB= state.V & ~state.cB;
        state.cB= state.cE ^ state.cB;
        state.cB= state.aL & state.cB;
        state.cB= state.ag ^ state.cB;
        // bu is read above by the Q-masked terms and below by the A-masked terms, so those two
        // groups see different values of bu.
        state.bu= state.cB ^ state.bu;
        state.aS= state.M & ~state.aS;
        state.aS= state.aq ^ state.aS;
        state.aS= state.aS & ~state.bC;
        state.aq= state.M & ~state.E;
        state.aq= state.bJ ^ state.aq;
        state.aq= state.aq & state.ac;
        state.aq= state.bB ^ state.aq;
        state.bB= state.M & ~state.ci;
        state.bB= state.bv ^ state.bB;
        state.ba= state.bB ^ state.ba;
        state.ck= state.ba ^ state.ck;
        state.af= state.ck ^ state.af;
        // bz's incoming value masked a near the top. From here on, the reads of bz in the bn
        // section see this new value.
        state.bz= state.af ^ state.bz;
        state.bv= state.M & state.bv;
        state.bv= state.E ^ state.bv;
        state.bv= state.ac | state.bv;
        state.bv= state.d ^ state.bv;
        state.bv= state.bv & ~state.ay;
        state.bv= state.aq ^ state.bv;
        state.aN= state.bv ^ state.aN;
        state.br= state.aN ^ state.br;
        state.aN= state.br | state.H;
        state.bv= state.bY & ~state.br;
        state.ao= state.M & ~state.ao;
        state.ao= state.bx ^ state.ao;
        state.by= state.ao ^ state.by;
        state.by= state.ay | state.by;
        state.by= state.bh ^ state.by;
        state.B= state.by ^ state.B;
        // aj is written only here. The steps that follow pair aj with h, L, F and p and their
        // combinations; these feed the D-masked terms and, later, the x section.
        state.aj= state.B ^ state.aj;
        state.B= state.aj & ~state.h;
        state.by= state.aj & state.h;
        state.by= state.L ^ state.by;
        state.bh= state.aj & state.bH;
        state.ao= state.aj & state.h;
        state.ao= state.bL ^ state.ao;
        state.bx= state.F & ~state.aj;
        state.aq= state.aj & ~state.p;
        state.d= state.aj & state.aA;
        state.d= state.bH ^ state.d;
        state.af= state.aj & ~state.h;
        state.af= state.bH ^ state.af;
        state.ck= state.aj & ~state.L;
        state.ck= state.bL ^ state.ck;
        state.ba= state.aa ^ state.aj;
        // bB = aj | F, so bB & ~F equals aj & ~F, while cE = aj & F and cz = F & ~cE = F & ~aj.
        // With aj=1100 and F=1010: bB=1110, bJ=0100, cE=1000, cz=0010.
        state.bB= state.aj | state.F;
        state.bJ= state.bB & ~state.F;
        state.cB= state.p | state.bB;
        state.ag= state.bB & ~state.p;
        state.cE= state.aj & state.F;
        state.cz= state.F & ~state.cE;
        state.bK= state.cz & ~state.p;
        state.cC= state.p | state.cz;
        state.s= state.bL ^ state.aj;
        state.W= state.aj & state.h;
        state.cw= state.aj ^ state.F;
        state.aR= state.aj & ~state.bH;
        state.aR= state.h ^ state.aR;
        state.aa= state.aj & ~state.aa;
        state.aa= state.L ^ state.aa;
        state.cA= state.aj & state.aA;
        state.cA= state.h ^ state.cA;
        state.cy= state.aj & ~state.F;
        state.cy= state.cy & ~state.p;
        state.bR= state.aj & state.cj;
        state.bR= state.bH ^ state.bR;
        state.cD= state.aj & state.h;
        state.cD= state.bH ^ state.cD;
        state.bH= state.M & ~state.E;
        state.bH= state.bj ^ state.bH;
        state.aS= state.bH ^ state.aS;
        state.r= state.aS ^ state.r;
        // D is written only here. It splits the h/aj terms into masked forms such as x & ~D, x | D
        // and D & ~x. Many of these are cleared where ab is set before T selects among them,
        // yielding c, cd, e and w.
        state.D= state.r ^ state.D;
        state.r= state.D & ~state.h;
        state.r= state.by ^ state.r;
        state.cA= state.cA & ~state.D;
        state.cA= state.s ^ state.cA;
        state.s= state.bh & ~state.D;
        state.s= state.L ^ state.s;
        state.s= state.s & ~state.ab;
        state.bR= state.bR & ~state.D;
        state.bR= state.W ^ state.bR;
        state.bL= state.bL | state.D;
        state.bL= state.ao ^ state.bL;
        state.bL= state.bL & ~state.ab;
        state.ao= state.cD & ~state.D;
        state.ao= state.aA ^ state.ao;
        state.ao= state.ao & ~state.ab;
        state.aA= state.cj & ~state.D;
        state.aA= state.cD ^ state.aA;
        state.aA= state.aA & ~state.ab;
        state.aA= state.bR ^ state.aA;
        state.aA= state.T & ~state.aA;
        state.bR= state.D & ~state.h;
        state.bR= state.cj ^ state.bR;
        state.cj= state.d & ~state.D;
        state.cj= state.aa ^ state.cj;
        state.ao= state.cj ^ state.ao;
        state.ao= state.T & ~state.ao;
        state.cj= state.v & ~state.D;
        state.aa= state.D | state.ba;
        state.aa= state.aa & ~state.ab;
        state.ck= state.ck | state.D;
        state.ck= state.af ^ state.ck;
        state.ck= state.ab | state.ck;
        state.ck= state.r ^ state.ck;
        state.aA= state.ck ^ state.aA;
        state.c= state.aA ^ state.c;
        state.aA= state.D & state.B;
        state.aA= state.aA & ~state.ab;
        state.aA= state.bR ^ state.aA;
        state.aA= state.T & ~state.aA;
        state.bR= state.aR & ~state.D;
        state.bR= state.by ^ state.bR;
        state.aa= state.bR ^ state.aa;
        state.ao= state.aa ^ state.ao;
        state.cd= state.ao ^ state.cd;
        state.bh= state.D & ~state.bh;
        state.bh= state.aR ^ state.bh;
        state.s= state.bh ^ state.s;
        state.ba= state.D & ~state.ba;
        state.ba= state.by ^ state.ba;
        state.bL= state.ba ^ state.bL;
        state.bL= state.T & ~state.bL;
        state.bL= state.s ^ state.bL;
        state.e= state.bL ^ state.e;
        state.B= state.D & state.B;
        state.B= state.d ^ state.B;
        state.B= state.ab | state.B;
        state.B= state.cA ^ state.B;
        state.aA= state.B ^ state.aA;
        state.w= state.aA ^ state.w;
        // w and cF are combined into the pairings the o section needs. d = (cF & ~w) | w equals cF
        // | w, and s = w & ~(w & ~cF) equals w & cF, the same as ba.
        state.aA= state.cF | state.w;
        state.B= state.cF ^ state.w;
        state.cA= state.cF & ~state.w;
        state.d= state.cA | state.w;
        state.bL= state.w & ~state.cF;
        state.s= state.w & ~state.bL;
        state.ba= state.w & state.cF;
        // a is still a & ~bz from the top here, since a is not rewritten until the bs terms below.
        state.at= state.a ^ state.at;
        state.bk= state.at ^ state.bk;
        state.bk= state.bn & ~state.bk;
        state.bk= state.aQ ^ state.bk;
        state.aY= state.bk ^ state.aY;
        // S is updated here and read by the bC/bs terms. It is overwritten as scratch in the bl
        // section, after aP has taken its value.
        state.S= state.aY ^ state.S;
        state.aY= state.S & ~state.bC;
        state.bk= state.aY & ~state.bs;
        state.aY= state.aY & ~state.bs;
        state.aQ= state.bC | state.S;
        // (bs | aQ) ^ aQ reduces to bs & ~aQ. With bs=0110 and aQ=0011, the OR gives 0111 and the
        // XOR leaves 0100.
        state.at= state.bs | state.aQ;
        state.at= state.aQ ^ state.at;
        state.aE= state.at ^ state.aE;
        state.aE= state.K | state.aE;
        state.at= state.aQ & ~state.bC;
        state.at= state.bs | state.at;
        state.aY= state.aQ ^ state.aY;
        state.aY= state.ae & ~state.aY;
        state.aY= state.bC ^ state.aY;
        state.cg= state.aY ^ state.cg;
        state.cg= state.be | state.cg;
        state.aY= state.bC & ~state.S;
        state.aV= state.aY ^ state.aV;
        state.aV= state.ae & state.aV;
        state.aE= state.aV ^ state.aE;
        state.aE= state.aE & ~state.be;
        state.aV= state.aY & ~state.bs;
        state.aV= state.aV & ~state.ae;
        state.aV= state.K | state.aV;
        state.aY= state.aY & ~state.bs;
        state.aY= state.aQ ^ state.aY;
        state.aX= state.aY ^ state.aX;
        state.aX= state.K | state.aX;
        state.aY= state.S ^ state.bC;
        state.a= state.bs | state.aY;
        state.a= state.aQ ^ state.a;
        state.by= state.ae & ~state.a;
        state.bk= state.aY ^ state.bk;
        state.bk= state.ae | state.bk;
        state.bh= state.S & state.bC;
        state.au= state.bh ^ state.au;
        state.au= state.K | state.au;
        state.aR= state.bh & ~state.bs;
        state.aR= state.aQ ^ state.aR;
        state.aR= state.K | state.aR;
        state.ao= state.bs | state.bh;
        state.ao= state.bh ^ state.ao;
        state.ch= state.ao ^ state.ch;
        state.ch= state.K | state.ch;
        state.ao= state.bh & state.ae;
        state.aa= state.bs | state.bh;
        state.aa= state.aY ^ state.aa;
        state.ao= state.aa ^ state.ao;
        state.aV= state.ao ^ state.aV;
        state.ao= state.bC & ~state.bh;
        state.aa= state.bs | state.ao;
        state.aa= state.ae & ~state.aa;
        state.bR= state.bs | state.ao;
        state.bR= state.aQ ^ state.bR;
        state.aa= state.bR ^ state.aa;
        state.aR= state.aa ^ state.aR;
        state.aR= state.aR & ~state.be;
        state.at= state.ao ^ state.at;
        state.ca= state.at ^ state.ca;
        state.au= state.ca ^ state.au;
        state.cg= state.au ^ state.cg;
        // x is written only here. It then combines with aj, bB, cE, cw, bJ, F and p, and the
        // results are masked by h and N, ending in the updates of G, Y and ac.
        state.x= state.cg ^ state.x;
        state.cg= state.bJ ^ state.x;
        state.au= state.p | state.cg;
        state.ca= state.cg & state.p;
        state.ca= state.cg ^ state.ca;
        state.ca= state.h & ~state.ca;
        state.cg= state.x & ~state.cE;
        state.cg= state.bB ^ state.cg;
        state.aq= state.cg ^ state.aq;
        state.aq= state.h & ~state.aq;
        state.ao= state.x & state.cw;
        state.ao= state.bB ^ state.ao;
        state.ao= state.p | state.ao;
        state.aa= state.x & ~state.bB;
        state.aa= state.bx ^ state.aa;
        state.au= state.aa ^ state.au;
        state.au= state.h & ~state.au;
        state.aa= state.x & state.aj;
        state.ao= state.aa ^ state.ao;
        state.au= state.ao ^ state.au;
        state.au= state.N & state.au;
        state.ao= state.x & ~state.cE;
        state.ao= state.bx ^ state.ao;
        state.cy= state.ao ^ state.cy;
        state.aq= state.cy ^ state.aq;
        state.aq= state.N & state.aq;
        state.cy= state.x & state.aj;
        state.cy= state.F ^ state.cy;
        state.bK= state.cy ^ state.bK;
        state.bK= state.h & state.bK;
        state.cy= state.x & ~state.bB;
        state.cy= state.bJ ^ state.cy;
        state.bK= state.cy ^ state.bK;
        state.bK= state.N & ~state.bK;
        state.cw= state.x & ~state.cw;
        state.cw= state.cE ^ state.cw;
        state.ag= state.cw ^ state.ag;
        state.cw= state.x & state.bB;
        state.cw= state.cz ^ state.cw;
        state.cC= state.cw ^ state.cC;
        state.cC= state.h & state.cC;
        // aF still holds p | F from the first block. Here it absorbs cw and then feeds aD and bK.
        state.aF= state.cw ^ state.aF;
        state.aD= state.aF ^ state.aD;
        state.bK= state.aD ^ state.bK;
        state.bK= state.bK ^ state.bs;
        state.aD= state.x & state.aj;
        state.aD= state.aj ^ state.aD;
        state.aD= state.aD & state.p;
        state.aD= state.h & ~state.aD;
        state.aD= state.ag ^ state.aD;
        state.ag= state.x & ~state.bB;
        state.ag= state.bB ^ state.ag;
        state.cB= state.ag ^ state.cB;
        state.cB= state.h & state.cB;
        state.cB= state.N & ~state.cB;
        state.cB= state.aD ^ state.cB;
        state.G= state.cB ^ state.G;
        // After G's update, cB, aD and ag all start as G & ~cd. (cd | G) ^ G reduces to cd & ~G,
        // and aF is reused for cd | G.
        state.cB= state.G & ~state.cd;
        state.aD= state.G & ~state.cd;
        state.ag= state.G & ~state.cd;
        state.bB= state.cd | state.G;
        state.bB= state.G ^ state.bB;
        state.aF= state.cd | state.G;
        state.cw= state.x & ~state.aj;
        state.cw= state.bJ ^ state.cw;
        state.bJ= state.cw ^ state.p;
        state.cC= state.bJ ^ state.cC;
        state.aq= state.cC ^ state.aq;
        state.Y= state.aq ^ state.Y;
        // Y and e are expanded into their pairings: cC = Y & e, bJ = Y ^ e, cz = e & ~Y and cy = Y
        // & ~e. cE = e & ~cz equals e & Y, and ao = e | cy equals e | Y.
        state.aq= state.e | state.Y;
        state.cC= state.Y & state.e;
        state.bJ= state.Y ^ state.e;
        state.cz= state.e & ~state.Y;
        state.cE= state.e & ~state.cz;
        state.cy= state.Y & ~state.e;
        state.ao= state.e | state.cy;
        state.cw= state.p | state.cw;
        state.cw= state.cg ^ state.cw;
        state.ca= state.cw ^ state.ca;
        state.au= state.ca ^ state.au;
        // ac was read above in its incoming form. Its new value is not read again within apply.
        state.ac= state.au ^ state.ac;
        // ae and bh are read here with their incoming values one last time. Both are overwritten
        // right after the bn update.
        state.at= state.ae | state.at;
        state.at= state.a ^ state.at;
        state.at= state.at & ~state.K;
        state.bh= state.ae | state.bh;
        state.ch= state.bh ^ state.ch;
        state.ch= state.be | state.ch;
        state.ch= state.aV ^ state.ch;
        // bn is written only here. It drives the next block together with bE, l, cf, bz and P,
        // which produces the second update of Q, then o, bb and K.
        state.bn= state.ch ^ state.bn;
        state.ch= state.bn & ~state.bE;
        state.aV= state.ch & ~state.l;
        state.aV= state.bn ^ state.aV;
        state.bh= state.cf | state.aV;
        state.bh= state.bn ^ state.bh;
        state.bh= state.P | state.bh;
        // ae and a both become ch & ~cf. From here, every read of ae sees this or a later scratch
        // value, never the input.
        state.ae= state.ch & ~state.cf;
        state.a= state.ch & ~state.cf;
        state.cc= state.bn & ~state.cc;
        state.cc= state.b ^ state.cc;
        state.b= state.bz & state.cc;
        state.au= state.bn | state.ap;
        state.au= state.au & ~state.bz;
        state.au= state.cc ^ state.au;
        state.cc= state.bE & ~state.bn;
        state.ca= state.cc & ~state.l;
        state.cw= state.ca & ~state.cf;
        state.ca= state.cf | state.ca;
        state.bA= state.bn | state.bA;
        state.bA= state.am ^ state.bA;
        state.b= state.bA ^ state.b;
        state.bA= state.bE | state.bn;
        state.cg= state.l | state.bA;
        state.bx= state.cf | state.bA;
        state.bx= state.bA ^ state.bx;
        state.aa= state.bA & ~state.l;
        state.aa= state.bE ^ state.aa;
        state.a= state.aa ^ state.a;
        state.a= state.P | state.a;
        state.aa= state.bA & ~state.l;
        state.bR= state.bA & ~state.l;
        state.aQ= state.bA & ~state.bn;
        state.ck= state.l | state.aQ;
        state.ck= state.ch ^ state.ck;
        state.r= state.bA & ~state.l;
        state.r= state.cf | state.r;
        state.cm= state.bn & state.cm;
        state.cm= state.bz & ~state.cm;
        state.af= state.bE & state.bn;
        state.cD= state.af & ~state.l;
        state.cD= state.bn ^ state.cD;
        state.W= state.cf | state.cD;
        state.cD= state.cD & state.cf;
        state.cD= state.bn ^ state.cD;
        state.cD= state.P | state.cD;
        state.aS= state.bn & ~state.af;
        state.bH= state.l | state.aS;
        state.bH= state.bA ^ state.bH;
        state.ca= state.bH ^ state.ca;
        state.bh= state.ca ^ state.bh;
        state.bR= state.aS ^ state.bR;
        state.av= state.bR ^ state.av;
        state.av= state.av & ~state.P;
        state.av= state.bx ^ state.av;
        state.av= state.bi & ~state.av;
        state.cw= state.af ^ state.cw;
        state.bx= state.af & ~state.l;
        state.bx= state.cc ^ state.bx;
        state.cc= state.l | state.bn;
        state.cc= state.bA ^ state.cc;
        state.cc= state.cf & ~state.cc;
        state.cc= state.bn ^ state.cc;
        state.cc= state.cc & ~state.P;
        state.g= state.g & ~state.bn;
        state.aw= state.bn & state.aw;
        state.aw= state.aU ^ state.aw;
        state.aw= state.bz & state.aw;
        state.aw= state.cu ^ state.aw;
        state.aw= state.cf | state.aw;
        state.aw= state.b ^ state.aw;
        // Q's second update. Steps from here read the new Q, for example through Q & ~cE and Q &
        // ~cy, whereas the terms near the top used the first value.
        state.Q= state.aw ^ state.Q;
        state.aw= state.Q & ~state.cE;
        state.aw= state.Y ^ state.aw;
        state.aw= state.bu | state.aw;
        state.b= state.Q & ~state.cy;
        state.cu= state.bE ^ state.bn;
        state.aU= state.cu & ~state.l;
        state.aU= state.af ^ state.aU;
        state.W= state.aU ^ state.W;
        state.cD= state.W ^ state.cD;
        state.cg= state.cu ^ state.cg;
        state.r= state.cg ^ state.r;
        state.a= state.r ^ state.a;
        state.av= state.a ^ state.av;
        // o is written only here. It is then paired with cF, w, B, aA, bL and cA to build the
        // scratch words used for bb and K.
        state.o= state.av ^ state.o;
        state.av= state.o & state.cF;
        state.av= state.cF ^ state.av;
        state.a= state.aA ^ state.o;
        state.r= state.o & state.cF;
        state.r= state.w ^ state.r;
        state.cg= state.o & state.bL;
        state.W= state.o & ~state.cF;
        state.W= state.cF ^ state.W;
        state.aU= state.o & state.w;
        state.aU= state.bL ^ state.aU;
        state.af= state.o & state.cA;
        state.af= state.d ^ state.af;
        state.d= state.o & state.d;
        state.d= state.ba ^ state.d;
        state.bA= state.o & ~state.B;
        state.bA= state.bL ^ state.bA;
        state.bR= state.o & ~state.cF;
        state.bR= state.w ^ state.bR;
        state.aS= state.o & ~state.cF;
        state.aS= state.cA ^ state.aS;
        state.ca= state.o & state.B;
        state.ca= state.B ^ state.ca;
        state.bH= state.o & ~state.aA;
        state.bH= state.ba ^ state.bH;
        state.ba= state.o & state.cF;
        state.ba= state.cA ^ state.ba;
        state.cA= state.cu & ~state.l;
        state.cA= state.ch ^ state.cA;
        state.ae= state.cA ^ state.ae;
        state.ae= state.ae & ~state.P;
        state.ae= state.bi & ~state.ae;
        state.cA= state.cf | state.cu;
        state.cA= state.aV ^ state.cA;
        state.cA= state.cA & ~state.P;
        state.cA= state.cw ^ state.cA;
        state.cA= state.bi & state.cA;
        state.cA= state.bh ^ state.cA;
        state.bb= state.cA ^ state.bb;
        state.aa= state.cu ^ state.aa;
        state.aa= state.cf | state.aa;
        state.aa= state.ck ^ state.aa;
        state.cc= state.aa ^ state.cc;
        state.ae= state.cc ^ state.ae;
        // K was read in its incoming form by the bC/bs terms earlier and takes its new value only
        // here.
        state.K= state.ae ^ state.K;
        state.cq= state.cq & ~state.bn;
        state.aP= state.bn & state.aP;
        state.aP= state.bz & state.aP;
        state.bp= state.bn & ~state.bp;
        state.bp= state.cv ^ state.bp;
        state.bp= state.bz & state.bp;
        state.bp= state.g ^ state.bp;
        state.bp= state.cf | state.bp;
        state.cr= state.bn & state.cr;
        state.cr= state.aT ^ state.cr;
        state.cr= state.bz & state.cr;
        state.cr= state.cq ^ state.cr;
        state.cr= state.cf | state.cr;
        state.cr= state.au ^ state.cr;
        // M's second update. Its new value is not read again within apply.
        state.M= state.cr ^ state.M;
        state.cr= state.cf | state.bn;
        state.cr= state.bx ^ state.cr;
        state.cr= state.P | state.cr;
        state.cs= state.bn & ~state.cs;
        state.cs= state.ai ^ state.cs;
        state.ai= state.l | state.bn;
        state.ai= state.cf | state.ai;
        state.ai= state.aQ ^ state.ai;
        state.cr= state.ai ^ state.cr;
        state.cr= state.bi & ~state.cr;
        state.cr= state.cD ^ state.cr;
        state.ay= state.cr ^ state.ay;
        // G | ay is ORed with cd twice. cD keeps the plain result, while cr is further XOR-ed with
        // ay, giving cd & ~ay | G & ~ay.
        state.cr= state.G | state.ay;
        state.cD= state.cd | state.cr;
        state.cr= state.cd | state.cr;
        state.cr= state.ay ^ state.cr;
        state.ai= state.ay ^ state.G;
        state.aQ= state.cd | state.ai;
        state.bx= state.ai & ~state.cd;
        state.au= state.ai ^ state.cd;
        state.cq= state.G & ~state.ay;
        state.aT= state.G & ~state.cq;
        state.aT= state.cd | state.aT;
        state.aT= state.cq ^ state.aT;
        state.cB= state.cq ^ state.cB;
        state.bx= state.cq ^ state.bx;
        state.g= state.ay & state.G;
        state.g= state.g ^ state.cd;
        state.cv= state.ay & ~state.G;
        state.ae= state.G | state.cv;
        state.aQ= state.ae ^ state.aQ;
        state.ae= state.ae & ~state.cd;
        state.ae= state.ay ^ state.ae;
        state.cc= state.cd | state.cv;
        state.cc= state.ai ^ state.cc;
        state.ai= state.cv & ~state.cd;
        state.ag= state.cv ^ state.ag;
        state.cp= state.bn & ~state.cp;
        state.cp= state.bY ^ state.cp;
        state.cp= state.bz & ~state.cp;
        state.cp= state.cs ^ state.cp;
        state.bp= state.cp ^ state.bp;
        // y's incoming value was folded into bP near the top. This is its only write, and the
        // aI-masked terms that follow read the new value.
        state.y= state.bp ^ state.y;
        state.cr= state.cr & ~state.y;
        state.cr= state.au ^ state.cr;
        state.bp= state.bB & state.y;
        state.bp= state.aF ^ state.bp;
        state.bp= state.aI & ~state.bp;
        state.ae= state.y | state.ae;
        state.aD= state.y & ~state.aD;
        state.aD= state.aQ ^ state.aD;
        state.bB= state.bB & state.y;
        state.bB= state.cD ^ state.bB;
        state.bp= state.bB ^ state.bp;
        state.bB= state.cq & ~state.y;
        state.bB= state.cq ^ state.bB;
        state.bB= state.aI & ~state.bB;
        state.bB= state.aD ^ state.bB;
        state.cc= state.y & ~state.cc;
        state.cc= state.au ^ state.cc;
        state.aF= state.y & ~state.aF;
        state.aF= state.bx ^ state.aF;
        state.aF= state.aI & ~state.aF;
        state.aF= state.ae ^ state.aF;
        state.cq= state.y & ~state.cq;
        state.cq= state.ay ^ state.cq;
        state.cq= state.aI & ~state.cq;
        state.cq= state.cr ^ state.cq;
        // aT is XOR-ed with y here, not with its own old value.
        state.aT= state.aT ^ state.y;
        state.cr= state.y & ~state.g;
        state.cr= state.ay ^ state.cr;
        state.cr= state.cr & state.aI;
        state.cr= state.aT ^ state.cr;
        state.g= state.y | state.g;
        state.g= state.au ^ state.g;
        state.g= state.aI & ~state.g;
        state.au= state.G | state.y;
        state.ag= state.ag & state.y;
        state.ag= state.cB ^ state.ag;
        state.ag= state.aI & ~state.ag;
        state.ag= state.cc ^ state.ag;
        state.cc= state.y & ~state.G;
        state.ai= state.ai & state.y;
        state.ai= state.G ^ state.ai;
        state.g= state.ai ^ state.g;
        state.ai= state.y & ~state.G;
        state.ct= state.bn & state.ct;
        state.ct= state.bG ^ state.ct;
        state.aP= state.ct ^ state.aP;
        state.aP= state.aP & ~state.cf;
        state.am= state.bn & ~state.am;
        state.am= state.cl ^ state.am;
        state.cm= state.am ^ state.cm;
        state.aP= state.cm ^ state.aP;
        // aP ends XOR-ed with S as it stands after S's first update. S is overwritten as scratch
        // in the bl section shortly after, so moving this step below that point would change aP.
        state.aP= state.aP ^ state.S;
        state.bs= state.S & ~state.bs;
        state.bs= state.aY ^ state.bs;
        state.bk= state.bs ^ state.bk;
        state.at= state.bk ^ state.at;
        state.aR= state.at ^ state.aR;
        // bl is written only here. The next terms pair bl with j and bE, mask them with al and aL,
        // and clear them by bi, ending in the update of E.
        state.bl= state.aR ^ state.bl;
        state.aR= state.j & ~state.bl;
        state.at= state.bE & state.aR;
        state.bk= state.bl & state.j;
        state.aY= state.bE & state.bk;
        state.aY= state.aR ^ state.aY;
        state.aY= state.al | state.aY;
        state.aR= state.j | state.bl;
        state.aR= state.bE & ~state.aR;
        state.aR= state.aR & state.al;
        state.aR= state.aW ^ state.aR;
        state.aW= state.bl & ~state.j;
        state.S= state.bE & state.aW;
        state.S= state.aW ^ state.S;
        state.S= state.S & state.al;
        state.at= state.aW ^ state.at;
        state.cm= state.al | state.at;
        state.at= state.at & state.al;
        state.aW= state.j | state.aW;
        state.am= state.bE & state.aW;
        state.am= state.bk ^ state.am;
        state.at= state.am ^ state.at;
        state.aW= state.aW ^ state.bE;
        state.aW= state.al & state.aW;
        state.aW= state.bM ^ state.aW;
        state.aW= state.aL & ~state.aW;
        state.bM= state.bl & ~state.al;
        state.bM= state.bS ^ state.bM;
        state.bM= state.aL & ~state.bM;
        state.bM= state.at ^ state.bM;
        state.bM= state.bM & ~state.bi;
        state.at= state.bl ^ state.j;
        state.bO= state.at ^ state.bO;
        state.bO= state.aL & state.bO;
        state.bO= state.aR ^ state.bO;
        state.aR= state.bE & ~state.at;
        state.aR= state.j ^ state.aR;
        state.bS= state.al | state.aR;
        state.aR= state.al | state.aR;
        state.am= state.bE & ~state.at;
        state.am= state.bl ^ state.am;
        state.aR= state.am ^ state.aR;
        state.aR= state.aL & ~state.aR;
        state.aR= state.cm ^ state.aR;
        state.aR= state.aR & ~state.bi;
        state.cm= state.bE & ~state.at;
        state.cm= state.al | state.cm;
        state.bk= state.bE & ~state.bl;
        state.bk= state.at ^ state.bk;
        state.bk= state.bk ^ state.al;
        state.bI= state.bl ^ state.bI;
        state.aY= state.bI ^ state.aY;
        state.t= state.aY ^ state.t;
        state.aR= state.t ^ state.aR;
        state.E= state.aR ^ state.E;
        // r is cleared where the newly updated E is set. This must follow the E update to see its
        // new value.
        state.r= state.r & ~state.E;
        state.aR= state.aL & state.bI;
        state.aR= state.bk ^ state.aR;
        state.bM= state.aR ^ state.bM;
        // O was read in its incoming form by the bP strand near the top and is updated only here.
        // The next terms pair O with y and G.
        state.O= state.bM ^ state.O;
        state.bM= state.O ^ state.y;
        state.aR= state.G | state.O;
        state.aR= state.bM ^ state.aR;
        state.bk= state.O & ~state.y;
        state.t= state.bk & ~state.G;
        state.aY= state.bk & ~state.G;
        state.cl= state.y | state.bk;
        state.ct= state.cl & ~state.G;
        state.bG= state.cl & ~state.G;
        state.bG= state.y ^ state.bG;
        state.ai= state.bk ^ state.ai;
        state.cB= state.bk & ~state.G;
        state.cB= state.y ^ state.cB;
        state.aT= state.O | state.y;
        state.au= state.aT ^ state.au;
        state.aT= state.O & ~state.G;
        state.ae= state.y & ~state.O;
        state.aY= state.ae ^ state.aY;
        state.bx= state.y & ~state.ae;
        state.ct= state.bx ^ state.ct;
        state.aD= state.G | state.bx;
        state.aD= state.ae ^ state.aD;
        state.cD= state.ae & ~state.G;
        state.cD= state.cl ^ state.cD;
        state.cl= state.ae ^ state.G;
        state.aQ= state.O & ~state.G;
        state.aQ= state.O ^ state.aQ;
        state.cp= state.O & state.y;
        state.cp= state.cp & ~state.G;
        state.cp= state.bx ^ state.cp;
        state.bS= state.bI ^ state.bS;
        state.bS= state.aL & state.bS;
        state.cm= state.bI ^ state.cm;
        state.bS= state.cm ^ state.bS;
        state.bS= state.bS | state.bi;
        state.bS= state.bO ^ state.bS;
        // m takes a term built from bI, bS, cm and bO, all masked by aL and joined under bi.
        state.m= state.bS ^ state.m;
        state.bS= state.bE & state.bl;
        state.bS= state.at ^ state.bS;
        state.at= state.al & state.bS;
        state.at= state.bI ^ state.at;
        state.aW= state.at ^ state.aW;
        state.bS= state.al & ~state.bS;
        state.bS= state.am ^ state.bS;
        state.bS= state.aL & state.bS;
        state.bS= state.S ^ state.bS;
        state.bS= state.bi | state.bS;
        state.bS= state.aW ^ state.bS;
        // A is written only here. The closing terms pair A with e, Y, cy, cz and bJ and mask them
        // by Q and bu.
        state.A= state.bS ^ state.A;
        // (A & e) ^ e reduces to e & ~A. With A=1010 and e=0110, this gives 0100.
        state.bS= state.A & state.e;
        state.bS= state.e ^ state.bS;
        state.bS= state.Q & ~state.bS;
        state.aW= state.A & state.cy;
        state.aW= state.e ^ state.aW;
        state.S= state.Q & ~state.aW;
        state.aW= state.Q & ~state.aW;
        state.am= state.e ^ state.A;
        state.am= state.Q & ~state.am;
        state.at= state.A & state.bJ;
        state.at= state.bJ ^ state.at;
        state.bI= state.Q & ~state.A;
        state.bO= state.A & state.e;
        state.bO= state.cE ^ state.bO;
        state.bO= state.Q & ~state.bO;
        state.cm= state.A & ~state.cy;
        state.cm= state.cz ^ state.cm;
        state.bI= state.cm ^ state.bI;
        state.bS= state.cm ^ state.bS;
        state.bS= state.bS & ~state.bu;
        state.cm= state.A & ~state.e;
        state.cm= state.cz ^ state.cm;
        state.cm= state.Q & state.cm;
        state.bx= state.A & state.cz;
        state.bx= state.cz ^ state.bx;
        state.cs= state.A & ~state.cz;
        state.cs= state.Y ^ state.cs;
        state.am= state.cs ^ state.am;
        state.am= state.am & ~state.bu;
        state.aq= state.A & ~state.aq;
        state.aq= state.aq & ~state.Q;
        state.aq= state.bu | state.aq;
        state.aq= state.bI ^ state.aq;
        state.bI= state.A & state.Y;
        state.bI= state.cE ^ state.bI;
        state.bI= state.Q & ~state.bI;
        state.cs= state.A & state.e;
        state.cs= state.Q & ~state.cs;
        state.cs= state.at ^ state.cs;
        state.cs= state.cs & ~state.bu;
        state.cv= state.A & ~state.cz;
        state.cv= state.e ^ state.cv;
        // The last two steps fold b, itself the A-and-cz term XOR-ed into Q & ~cy, into aw. The
        // scratch values left in other fields are not cleared when apply returns.
        state.b= state.cv ^ state.b;
        state.aw= state.b ^ state.aw;
    	
    }
}
