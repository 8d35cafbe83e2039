/*
 * Advances a fixed set of numbered integer words, held in a shared CipherState, by running one
 * long straight-line sequence of AND, AND-NOT, OR, XOR and NOT operations over them.
 * BlockProcessor keeps a reference to that state and runs the sequence from apply. Each
 * call starts from whatever the previous call, or any other holder of the same CipherState, left
 * in the words, and writes its results back in place. All operators are bitwise and there are no
 * shifts, adds, loops or branches, so every bit position evolves independently and every call
 * performs the same operations whatever the values. Most words are reused as temporaries that are
 * overwritten and reread many times, so the order of statements is part of the result.
 */
package unnamed;

/**
 * Has no fields besides the state reference, so two processors built over the same CipherState act
 * on exactly the same words, and their calls see each other's writes.
 */
final class BlockProcessor implements BlockTransform {
	
	/**
	 * Mutable word store that every call both reads and rewrites. The reference cannot change
	 * after construction, but the words behind it change on every call, and any other code holding
	 * this object sees each assignment as soon as it runs.
	 */
	final CipherState state;
	
	/**
	 * Stores the given reference without copying or checking it. A null argument is accepted here
	 * and fails only later, with a NullPointerException, at the first field access inside
	 * apply.
	 */
	BlockProcessor(CipherState state) {
		this.state = state;
	}
	
	// Advances the shared state words through a fixed circuit of bitwise operations; input and output are not touched.
	@Override
	public void apply(byte[] input, byte[] output) {
		// The form a & ~b keeps the bits set in a and clear in b; for example 1100 & ~1010 gives
		// 0100. w1 is built in four steps and then folded into w122; this value is read again when
		// w117 is finished after w29 is updated, and only then is w1 rebuilt from w22 and w113.
		state.w1 = state.w22 & state.w56;
		state.w1 = state.w117 ^ state.w1;
		state.w1 = state.w1 | state.w37;
		state.w1 = state.w1 & ~state.w103;
		// w150 here and w116 a few lines down both start from the same subterm, w22 & ~w4, but
		// each is XORed with a different partner (w44 or w56), so the subterm is evaluated once
		// for each.
		state.w150 = state.w22 & ~state.w4;
		state.w150 = state.w44 ^ state.w150;
		// The form x = term ^ x folds a new term into a word that keeps its earlier contents,
		// whereas w150 on the previous line was overwritten outright. XOR undoes itself: 0110 ^
		// 0011 = 0101, and 0101 ^ 0011 = 0110 again.
		state.w122 = state.w150 ^ state.w122;
		state.w1 = state.w122 ^ state.w1;
		// w154 becomes the bits of w22 where the old w154 was clear. It then travels through w157
		// and w116 into w147, after which w116 is free and is rebuilt from scratch on the
		// following line.
		state.w154 = state.w22 & ~state.w154;
		state.w154 = state.w157 ^ state.w154;
		state.w116 = state.w154 ^ state.w116;
		state.w147 = state.w116 ^ state.w147;
		state.w116 = state.w22 & ~state.w4;
		state.w116 = state.w56 ^ state.w116;
		state.w85 = state.w116 ^ state.w85;
		state.w125 = state.w85 ^ state.w125;
		state.w85 = state.w22 & ~state.w44;
		state.w39 = state.w85 ^ state.w39;
		state.w54 = state.w39 ^ state.w54;
		// w117 is narrowed by w22 and mixed with w153. That value is folded into w143 before w117
		// is narrowed again by w37 and mixed with w61, so the two statements that read w117 see
		// different values and must keep this order.
		state.w117 = state.w22 & state.w117;
		state.w117 = state.w153 ^ state.w117;
		state.w143 = state.w117 ^ state.w143;
		state.w117 = state.w37 & state.w117;
		state.w117 = state.w61 ^ state.w117;
		// w159 first absorbs w22, then keeps only the w37 bits where that sum is 0; with w37 =
		// 1111 and w159 ^ w22 = 0101 the result is 1010. It is then XORed with w106, forced to 1
		// wherever w103 is set, and finally mixed with the w143 produced just above.
		state.w159 = state.w159 ^ state.w22;
		state.w159 = state.w37 & ~state.w159;
		state.w159 = state.w106 ^ state.w159;
		state.w159 = state.w103 | state.w159;
		state.w159 = state.w143 ^ state.w159;
		// Each XOR in this run reads the word written by the one before it, so w5 ends as the XOR
		// of the old w5, w67, w86, w107 and w101. With old values w5 = 0001, w67 = 0010, w86 =
		// 0100, w107 = 1000 and w101 = 0000, the result is 1111. The intermediate words are
		// overwritten on the very next lines.
		state.w107 = state.w101 ^ state.w107;
		state.w86 = state.w107 ^ state.w86;
		state.w67 = state.w86 ^ state.w67;
		state.w5 = state.w67 ^ state.w5;
		// w67 = w19 | w5 is scratch. Masking it with ~w19 leaves exactly w5 & ~w19 in w107; with
		// w5 = 0110 and w19 = 0011 that is 0111 & 1100 = 0100.
		state.w67 = state.w19 | state.w5;
		state.w86 = state.w32 | state.w67;
		state.w107 = state.w67 & ~state.w19;
		state.w67 = state.w67 & ~state.w32;
		state.w67 = state.w5 ^ state.w67;
		// w101 now holds w5 & w19. w32 | w101 is evaluated three times, for w143, w107 and w61,
		// because each copy is then changed in a different way.
		state.w101 = state.w5 & state.w19;
		state.w143 = state.w32 | state.w101;
		state.w143 = state.w107 ^ state.w143;
		state.w140 = state.w143 ^ state.w140;
		// (a | b) ^ b equals a & ~b, so w107 ends as w32 & ~w101. With w32 = 1100 and w101 = 0110:
		// 1110 ^ 0110 = 1000, which is 1100 & 1001.
		state.w107 = state.w32 | state.w101;
		state.w107 = state.w101 ^ state.w107;
		state.w106 = state.w101 & ~state.w32;
		state.w61 = state.w32 | state.w101;
		state.w61 = state.w25 & state.w61;
		// a ^ (a & ~b) equals a & b, so before the w25 mask w153 is w101 & w32. With w101 = 0110
		// and w32 = 1100: 0110 ^ 0010 = 0100.
		state.w153 = state.w101 & ~state.w32;
		state.w153 = state.w101 ^ state.w153;
		state.w153 = state.w25 & ~state.w153;
		// From here until its next reassignment, w101 means w130 & ~w5 rather than w5 & w19. The
		// w43, w39, w85, w116 and w158 terms below all read this new value.
		state.w101 = state.w130 & ~state.w5;
		state.w43 = state.w101 ^ state.w43;
		state.w43 = state.w161 | state.w43;
		state.w39 = state.w28 & ~state.w101;
		state.w39 = state.w101 ^ state.w39;
		state.w39 = state.w39 & ~state.w161;
		state.w85 = state.w28 & ~state.w101;
		state.w85 = state.w5 ^ state.w85;
		state.w43 = state.w85 ^ state.w43;
		// w85 is rebuilt from w28 & ~w101 because its first copy has already been folded into w43.
		// Without this line, the w85 update further down would start from w5 ^ (w28 & ~w101)
		// instead.
		state.w85 = state.w28 & ~state.w101;
		state.w116 = state.w5 | state.w101;
		state.w56 = state.w116 & ~state.w161;
		state.w24 = state.w116 ^ state.w24;
		state.w154 = state.w116 ^ state.w28;
		state.w116 = state.w28 & state.w116;
		state.w116 = state.w101 ^ state.w116;
		state.w157 = state.w116 & ~state.w161;
		state.w122 = state.w28 & ~state.w5;
		state.w150 = state.w161 | state.w122;
		state.w150 = state.w154 ^ state.w150;
		state.w150 = state.w45 | state.w150;
		state.w154 = state.w5 ^ state.w19;
		state.w46 = state.w154 & ~state.w32;
		state.w46 = state.w5 ^ state.w46;
		state.w141 = state.w25 & ~state.w154;
		state.w141 = state.w67 ^ state.w141;
		state.w141 = state.w69 & ~state.w141;
		state.w86 = state.w154 ^ state.w86;
		state.w86 = state.w25 & ~state.w86;
		state.w86 = state.w46 ^ state.w86;
		state.w46 = state.w154 & ~state.w32;
		state.w46 = state.w19 ^ state.w46;
		state.w67 = state.w25 & ~state.w46;
		state.w67 = state.w5 ^ state.w67;
		state.w67 = state.w69 & state.w67;
		state.w67 = state.w140 ^ state.w67;
		state.w46 = state.w25 & ~state.w46;
		state.w46 = state.w107 ^ state.w46;
		state.w46 = state.w69 & ~state.w46;
		state.w107 = state.w25 & ~state.w154;
		state.w107 = state.w143 ^ state.w107;
		state.w107 = state.w69 & state.w107;
		state.w107 = state.w86 ^ state.w107;
		// Splits w107 into its OR and its AND with w161. The OR must come first, because the next
		// line overwrites w107.
		state.w86 = state.w161 | state.w107;
		state.w107 = state.w107 & state.w161;
		state.w106 = state.w154 ^ state.w106;
		state.w153 = state.w106 ^ state.w153;
		state.w141 = state.w153 ^ state.w141;
		state.w153 = state.w161 | state.w141;
		state.w153 = state.w67 ^ state.w153;
		state.w90 = state.w153 ^ state.w90;
		// w153 reads w90 after w90 has absorbed this call's term, so it depends on the updated
		// value, not on the w90 the call started with.
		state.w153 = state.w78 ^ state.w90;
		state.w141 = state.w161 & state.w141;
		state.w141 = state.w67 ^ state.w141;
		state.w139 = state.w141 ^ state.w139;
		state.w100 = state.w139 & state.w100;
		state.w100 = state.w109 ^ state.w100;
		state.w36 = state.w100 ^ state.w36;
		state.w100 = state.w139 ^ state.w33;
		// Once w139 is updated it serves as a mask. w109 and w51 both end as w33 & w139, and w6
		// and w146 both end as w33 & ~w139; the old w6 and w51 are each read, as w139 & ~w6 and
		// w139 & ~w51, before being replaced.
		state.w109 = state.w33 & state.w139;
		state.w6 = state.w139 & ~state.w6;
		state.w6 = state.w146 ^ state.w6;
		state.w69 = state.w6 ^ state.w69;
		state.w6 = state.w33 & ~state.w139;
		state.w146 = state.w33 & ~state.w139;
		state.w51 = state.w139 & ~state.w51;
		state.w51 = state.w145 ^ state.w51;
		state.w27 = state.w51 ^ state.w27;
		state.w51 = state.w33 & state.w139;
		// w68 keeps its old bits only where w139 is clear, then absorbs w145 and w130. The result
		// is the word that w82 is split against in the block that starts with w43 = w82 & ~w68.
		state.w68 = state.w68 & ~state.w139;
		state.w68 = state.w145 ^ state.w68;
		state.w68 = state.w68 ^ state.w130;
		state.w61 = state.w106 ^ state.w61;
		state.w46 = state.w61 ^ state.w46;
		state.w86 = state.w46 ^ state.w86;
		state.w29 = state.w86 ^ state.w29;
		state.w125 = state.w29 & state.w125;
		state.w125 = state.w58 ^ state.w125;
		state.w136 = state.w125 ^ state.w136;
		state.w147 = state.w29 & state.w147;
		state.w147 = state.w159 ^ state.w147;
		state.w7 = state.w147 ^ state.w7;
		state.w54 = state.w29 & ~state.w54;
		state.w54 = state.w64 ^ state.w54;
		state.w41 = state.w54 ^ state.w41;
		// w54, w64, w147 and w159 all receive the same value w41 & w27. Each is left untouched
		// until w34 is known, and then each absorbs a different term (w131, w142, w85 and w34
		// respectively), so the four identical copies diverge there.
		state.w54 = state.w41 & state.w27;
		state.w64 = state.w41 & state.w27;
		state.w147 = state.w41 & state.w27;
		state.w159 = state.w41 & state.w27;
		state.w117 = state.w29 & ~state.w117;
		state.w117 = state.w1 ^ state.w117;
		state.w19 = state.w117 ^ state.w19;
		state.w117 = state.w69 | state.w19;
		state.w107 = state.w46 ^ state.w107;
		state.w126 = state.w107 ^ state.w126;
		// The freshly updated w126 gates each word in this block: a term such as w96 & w126, w126
		// & ~w66 or w126 | w144 is XORed with a second word and then usually ORed with w2 or
		// masked by it. Several of these lines read the word's own old value, so each word must be
		// read before it is rewritten here.
		state.w96 = state.w96 & state.w126;
		state.w96 = state.w144 ^ state.w96;
		state.w52 = state.w52 & state.w126;
		state.w52 = state.w82 ^ state.w52;
		state.w52 = state.w52 & ~state.w2;
		state.w52 = state.w96 ^ state.w52;
		state.w96 = state.w126 & ~state.w66;
		state.w96 = state.w148 ^ state.w96;
		state.w96 = state.w96 | state.w2;
		state.w148 = state.w126 & ~state.w120;
		state.w148 = state.w17 ^ state.w148;
		state.w148 = state.w148 | state.w2;
		state.w79 = state.w126 & ~state.w79;
		state.w79 = state.w120 ^ state.w79;
		state.w79 = state.w2 & state.w79;
		state.w49 = state.w49 & state.w126;
		state.w49 = state.w35 ^ state.w49;
		// w144 is replaced only after its old value has fed the first w96 update. The new w144 is
		// then shared by the second w96 update and the w79 update.
		state.w144 = state.w126 | state.w144;
		state.w144 = state.w66 ^ state.w144;
		state.w96 = state.w144 ^ state.w96;
		state.w79 = state.w144 ^ state.w79;
		state.w87 = state.w87 ^ state.w126;
		state.w148 = state.w87 ^ state.w148;
		state.w142 = state.w126 & state.w142;
		state.w142 = state.w82 ^ state.w142;
		state.w142 = state.w142 | state.w2;
		state.w142 = state.w49 ^ state.w142;
		state.w49 = state.w17 & ~state.w126;
		state.w49 = state.w2 | state.w49;
		state.w82 = state.w126 & ~state.w82;
		state.w82 = state.w80 ^ state.w82;
		state.w49 = state.w82 ^ state.w49;
		state.w82 = state.w126 & ~state.w21;
		state.w82 = state.w62 ^ state.w82;
		state.w82 = state.w82 & ~state.w2;
		state.w17 = state.w17 ^ state.w126;
		state.w82 = state.w17 ^ state.w82;
		state.w114 = state.w126 & ~state.w114;
		state.w114 = state.w134 ^ state.w114;
		state.w114 = state.w2 | state.w114;
		state.w156 = state.w126 & state.w156;
		state.w156 = state.w158 ^ state.w156;
		state.w114 = state.w156 ^ state.w114;
		// w156, w158, w17, w62 and w101 are reset from w28, w5 and w130. w28 & ~w5 is produced
		// twice and w28 & ~w134 three times, so that each copy can be altered independently; w134
		// itself is reassigned only after those three reads.
		state.w156 = state.w28 & ~state.w5;
		state.w158 = state.w28 & ~state.w5;
		state.w158 = state.w101 ^ state.w158;
		state.w158 = state.w158 & ~state.w161;
		state.w134 = state.w130 | state.w5;
		state.w17 = state.w28 & ~state.w134;
		state.w62 = state.w28 & ~state.w134;
		state.w62 = state.w101 ^ state.w62;
		state.w101 = state.w28 & ~state.w134;
		state.w101 = state.w134 ^ state.w101;
		state.w134 = state.w130 & state.w5;
		state.w80 = state.w5 & ~state.w130;
		state.w158 = state.w80 ^ state.w158;
		state.w158 = state.w45 | state.w158;
		state.w158 = state.w43 ^ state.w158;
		state.w43 = state.w28 & ~state.w80;
		state.w43 = state.w80 ^ state.w43;
		state.w43 = state.w161 & ~state.w43;
		state.w43 = state.w122 ^ state.w43;
		state.w43 = state.w45 | state.w43;
		state.w122 = state.w5 & ~state.w80;
		state.w87 = state.w161 | state.w122;
		state.w76 = state.w122 ^ state.w76;
		state.w150 = state.w76 ^ state.w150;
		state.w76 = state.w28 & state.w80;
		state.w76 = state.w80 ^ state.w76;
		state.w144 = state.w76 & state.w161;
		state.w144 = state.w122 ^ state.w144;
		state.w144 = state.w45 | state.w144;
		state.w56 = state.w76 ^ state.w56;
		state.w56 = state.w45 | state.w56;
		state.w122 = state.w161 | state.w76;
		state.w122 = state.w116 ^ state.w122;
		state.w144 = state.w122 ^ state.w144;
		state.w87 = state.w76 ^ state.w87;
		state.w87 = state.w87 & ~state.w45;
		state.w76 = state.w130 ^ state.w5;
		state.w85 = state.w76 ^ state.w85;
		state.w85 = state.w85 & ~state.w161;
		state.w85 = state.w101 ^ state.w85;
		state.w87 = state.w85 ^ state.w87;
		state.w87 = state.w102 & ~state.w87;
		state.w87 = state.w144 ^ state.w87;
		state.w113 = state.w87 ^ state.w113;
		state.w87 = state.w22 & state.w113;
		state.w87 = state.w87 & ~state.w29;
		state.w87 = state.w89 | state.w87;
		// w144 = w9 ^ w113 is reused below as w22 & w144 and w144 ^ w22, and again in the w46 and
		// w114 terms. It must therefore be set after w113 absorbs its new term and before those
		// reads.
		state.w144 = state.w9 ^ state.w113;
		state.w85 = state.w22 & state.w144;
		state.w101 = state.w144 ^ state.w22;
		state.w122 = state.w9 & ~state.w113;
		state.w116 = state.w22 & state.w122;
		state.w116 = state.w9 ^ state.w116;
		state.w66 = state.w116 | state.w29;
		state.w66 = state.w9 ^ state.w66;
		state.w66 = state.w89 | state.w66;
		state.w120 = state.w22 & state.w122;
		state.w107 = state.w29 & ~state.w120;
		state.w107 = state.w9 ^ state.w107;
		state.w46 = state.w29 & ~state.w120;
		state.w46 = state.w144 ^ state.w46;
		state.w120 = state.w29 & state.w120;
		state.w120 = state.w22 ^ state.w120;
		state.w120 = state.w120 & ~state.w89;
		state.w120 = state.w46 ^ state.w120;
		state.w46 = state.w22 & ~state.w122;
		state.w46 = state.w113 ^ state.w46;
		state.w1 = state.w22 & ~state.w113;
		state.w1 = state.w113 ^ state.w1;
		state.w125 = state.w1 & ~state.w29;
		state.w125 = state.w22 ^ state.w125;
		state.w125 = state.w89 | state.w125;
		state.w1 = state.w1 & ~state.w29;
		state.w148 = state.w113 & ~state.w148;
		state.w148 = state.w79 ^ state.w148;
		state.w32 = state.w148 ^ state.w32;
		// With w7 and w32 both fresh, these lines build their basic two-input combinations: XOR in
		// w148, AND in w79, OR in w61. w58 = w32 & ~w79 reduces to w32 & ~w7, and w106 = w61 &
		// ~w32 reduces to w7 & ~w32. With w7 = 1100 and w32 = 1010 they give 0010 and 0100.
		state.w148 = state.w7 ^ state.w32;
		state.w79 = state.w7 & state.w32;
		state.w58 = state.w32 & ~state.w79;
		state.w86 = state.w32 & ~state.w7;
		state.w61 = state.w7 | state.w32;
		state.w106 = state.w61 & ~state.w32;
		state.w145 = state.w7 & ~state.w32;
		state.w142 = state.w113 & ~state.w142;
		state.w142 = state.w96 ^ state.w142;
		state.w74 = state.w142 ^ state.w74;
		state.w142 = state.w113 & state.w9;
		state.w142 = state.w22 & state.w142;
		state.w142 = state.w122 ^ state.w142;
		state.w142 = state.w29 & state.w142;
		state.w96 = state.w9 | state.w113;
		state.w141 = state.w22 & ~state.w96;
		state.w141 = state.w122 ^ state.w141;
		state.w141 = state.w141 & ~state.w29;
		state.w122 = state.w96 ^ state.w22;
		state.w142 = state.w122 ^ state.w142;
		state.w66 = state.w142 ^ state.w66;
		state.w85 = state.w96 ^ state.w85;
		state.w85 = state.w85 | state.w29;
		state.w85 = state.w116 ^ state.w85;
		state.w52 = state.w113 & ~state.w52;
		state.w52 = state.w114 ^ state.w52;
		state.w57 = state.w52 ^ state.w57;
		state.w52 = state.w22 & ~state.w113;
		state.w52 = state.w29 & ~state.w52;
		state.w114 = state.w22 & state.w113;
		state.w114 = state.w144 ^ state.w114;
		state.w114 = state.w114 | state.w29;
		state.w114 = state.w9 ^ state.w114;
		state.w114 = state.w114 & ~state.w89;
		state.w114 = state.w85 ^ state.w114;
		state.w114 = state.w2 & ~state.w114;
		state.w114 = state.w66 ^ state.w114;
		state.w112 = state.w114 ^ state.w112;
		state.w82 = state.w113 & ~state.w82;
		state.w82 = state.w49 ^ state.w82;
		state.w14 = state.w82 ^ state.w14;
		// w49 = w113 & ~w82 reduces to w113 & w9. With w113 = 1100 and w9 = 1010, w82 is 0100 and
		// w49 is 1100 & 1011 = 1000.
		state.w82 = state.w113 & ~state.w9;
		state.w49 = state.w113 & ~state.w82;
		state.w49 = state.w29 & ~state.w49;
		state.w49 = state.w89 | state.w49;
		state.w49 = state.w107 ^ state.w49;
		state.w49 = state.w2 & ~state.w49;
		state.w1 = state.w82 ^ state.w1;
		state.w1 = state.w89 | state.w1;
		state.w1 = state.w141 ^ state.w1;
		state.w1 = state.w2 & state.w1;
		state.w1 = state.w120 ^ state.w1;
		state.w34 = state.w1 ^ state.w34;
		state.w1 = state.w34 & state.w27;
		state.w120 = state.w41 & state.w1;
		state.w120 = state.w34 ^ state.w120;
		state.w120 = state.w74 & ~state.w120;
		state.w141 = state.w41 & state.w1;
		state.w107 = state.w41 & ~state.w34;
		state.w107 = state.w27 ^ state.w107;
		state.w107 = state.w107 | state.w74;
		// w66 = w7 & ~(w34 & w7) reduces to w7 & ~w34, which is the same value later written to w1
		// by w7 & ~w34.
		state.w114 = state.w34 & state.w7;
		state.w66 = state.w7 & ~state.w114;
		state.w159 = state.w34 ^ state.w159;
		state.w85 = state.w41 & ~state.w34;
		state.w144 = state.w34 & ~state.w7;
		state.w142 = state.w27 ^ state.w34;
		state.w122 = state.w41 & ~state.w142;
		state.w122 = state.w27 ^ state.w122;
		state.w122 = state.w74 & state.w122;
		state.w122 = state.w34 ^ state.w122;
		state.w67 = state.w41 & ~state.w142;
		state.w67 = state.w1 ^ state.w67;
		state.w67 = state.w67 & ~state.w74;
		state.w154 = state.w41 & state.w142;
		state.w143 = state.w41 & state.w142;
		state.w64 = state.w142 ^ state.w64;
		state.w64 = state.w64 & ~state.w74;
		state.w140 = state.w41 & ~state.w142;
		state.w149 = state.w34 & state.w14;
		state.w155 = state.w27 | state.w34;
		state.w85 = state.w155 ^ state.w85;
		state.w93 = state.w85 | state.w74;
		state.w93 = state.w143 ^ state.w93;
		state.w120 = state.w85 ^ state.w120;
		state.w155 = state.w41 & ~state.w155;
		state.w155 = state.w1 ^ state.w155;
		state.w64 = state.w155 ^ state.w64;
		state.w155 = state.w74 & state.w155;
		state.w1 = state.w7 & ~state.w34;
		state.w85 = state.w27 & ~state.w34;
		state.w154 = state.w85 ^ state.w154;
		state.w107 = state.w154 ^ state.w107;
		state.w154 = state.w85 | state.w74;
		state.w151 = state.w41 & ~state.w85;
		state.w147 = state.w85 ^ state.w147;
		state.w84 = state.w147 & ~state.w74;
		state.w84 = state.w159 ^ state.w84;
		state.w147 = state.w147 & ~state.w74;
		state.w147 = state.w27 ^ state.w147;
		// (w27 & ~w34) | w34 equals w27 | w34. With w27 = 1100 and w34 = 1010: 0100 | 1010 = 1110.
		// The old, narrower w85 has already been used for w154, w151 and w147 above.
		state.w85 = state.w85 | state.w34;
		state.w138 = state.w41 & state.w85;
		state.w138 = state.w138 & ~state.w74;
		state.w140 = state.w85 ^ state.w140;
		state.w140 = state.w74 & state.w140;
		state.w140 = state.w143 ^ state.w140;
		state.w143 = state.w41 & state.w85;
		state.w143 = state.w85 ^ state.w143;
		state.w143 = state.w143 & ~state.w74;
		state.w143 = state.w159 ^ state.w143;
		// w85 = (w34 | w7) & ~w7 reduces to w34 & ~w7, the same value already held in w144.
		state.w159 = state.w34 | state.w7;
		state.w85 = state.w159 & ~state.w7;
		state.w95 = state.w14 | state.w85;
		state.w131 = state.w34 & ~state.w27;
		state.w141 = state.w131 ^ state.w141;
		state.w155 = state.w141 ^ state.w155;
		state.w141 = state.w141 & ~state.w74;
		state.w141 = state.w34 ^ state.w141;
		state.w151 = state.w131 ^ state.w151;
		state.w154 = state.w151 ^ state.w154;
		state.w151 = state.w41 & state.w131;
		state.w151 = state.w142 ^ state.w151;
		state.w138 = state.w151 ^ state.w138;
		state.w54 = state.w131 ^ state.w54;
		state.w151 = state.w54 & ~state.w74;
		state.w151 = state.w131 ^ state.w151;
		state.w54 = state.w54 & ~state.w74;
		state.w54 = state.w41 ^ state.w54;
		state.w131 = state.w34 ^ state.w7;
		state.w142 = state.w22 & state.w82;
		state.w52 = state.w142 ^ state.w52;
		state.w52 = state.w52 & ~state.w89;
		state.w142 = state.w29 & ~state.w82;
		state.w142 = state.w101 ^ state.w142;
		state.w52 = state.w142 ^ state.w52;
		state.w49 = state.w52 ^ state.w49;
		state.w49 = state.w49 ^ state.w28;
		state.w82 = state.w22 & ~state.w82;
		state.w82 = state.w96 ^ state.w82;
		state.w96 = state.w29 & ~state.w82;
		state.w96 = state.w46 ^ state.w96;
		state.w125 = state.w96 ^ state.w125;
		state.w125 = state.w2 & ~state.w125;
		state.w82 = state.w29 & state.w82;
		state.w82 = state.w116 ^ state.w82;
		state.w87 = state.w82 ^ state.w87;
		state.w125 = state.w87 ^ state.w125;
		state.w40 = state.w125 ^ state.w40;
		// w125 and w87 both take w7 & w40 from the updated w40 and are changed separately later.
		// w106 is masked by w40 before w106 is rebuilt from w58.
		state.w125 = state.w7 & state.w40;
		state.w87 = state.w7 & state.w40;
		state.w106 = state.w40 & ~state.w106;
		state.w17 = state.w76 ^ state.w17;
		state.w157 = state.w17 ^ state.w157;
		state.w156 = state.w76 ^ state.w156;
		state.w39 = state.w156 ^ state.w39;
		state.w43 = state.w39 ^ state.w43;
		state.w39 = state.w28 & ~state.w76;
		state.w39 = state.w130 ^ state.w39;
		state.w39 = state.w39 & ~state.w45;
		state.w39 = state.w62 ^ state.w39;
		state.w39 = state.w102 & ~state.w39;
		state.w39 = state.w43 ^ state.w39;
		state.w18 = state.w39 ^ state.w18;
		// (w4 | w18) & ~w4 reduces to w18 & ~w4; with w4 = 1010 and w18 = 0110 the result is 0100.
		// The same value is recomputed into w39 a few lines later. w62, w130 and w156 all start as
		// the same w31 | w39 and diverge afterwards.
		state.w39 = state.w4 | state.w18;
		state.w39 = state.w39 & ~state.w4;
		state.w43 = state.w31 | state.w39;
		state.w43 = state.w4 ^ state.w43;
		state.w62 = state.w31 | state.w39;
		state.w130 = state.w31 | state.w39;
		state.w156 = state.w31 | state.w39;
		state.w17 = state.w4 & ~state.w18;
		state.w17 = state.w17 & ~state.w31;
		state.w17 = state.w39 ^ state.w17;
		state.w17 = state.w118 & ~state.w17;
		// w82 = w4 & ~(w18 & w4) reduces to w4 & ~w18.
		state.w39 = state.w18 & state.w4;
		state.w82 = state.w4 & ~state.w39;
		state.w116 = state.w31 | state.w82;
		state.w116 = state.w39 ^ state.w116;
		state.w39 = state.w18 & ~state.w4;
		state.w62 = state.w39 ^ state.w62;
		state.w62 = state.w118 & ~state.w62;
		state.w96 = state.w39 & ~state.w31;
		state.w96 = state.w118 & ~state.w96;
		state.w39 = state.w39 & ~state.w31;
		state.w39 = state.w82 ^ state.w39;
		state.w62 = state.w39 ^ state.w62;
		state.w96 = state.w39 ^ state.w96;
		state.w39 = state.w118 & state.w18;
		state.w82 = state.w18 ^ state.w4;
		state.w130 = state.w82 ^ state.w130;
		state.w39 = state.w130 ^ state.w39;
		state.w130 = state.w118 & state.w82;
		state.w130 = state.w43 ^ state.w130;
		state.w130 = state.w130 & state.w11;
		state.w43 = state.w31 | state.w82;
		state.w43 = state.w18 ^ state.w43;
		state.w17 = state.w43 ^ state.w17;
		state.w130 = state.w17 ^ state.w130;
		// Splits w130 by w103. w17 keeps the bits where w103 is set and w130 is clear; w130 keeps
		// the bits where it is set and w103 is clear. w17 must be taken first, since the next line
		// overwrites w130.
		state.w17 = state.w103 & ~state.w130;
		state.w130 = state.w130 & ~state.w103;
		state.w43 = state.w31 | state.w82;
		state.w43 = state.w4 ^ state.w43;
		state.w46 = state.w118 & ~state.w43;
		state.w46 = state.w156 ^ state.w46;
		state.w46 = state.w11 & state.w46;
		state.w46 = state.w62 ^ state.w46;
		state.w17 = state.w46 ^ state.w17;
		state.w53 = state.w17 ^ state.w53;
		// Each pair uses the new w53 as a per-bit selector: where w53 is 0 the result equals the
		// second word, and where it is 1 the first word, or its complement for the & ~ forms, is
		// XORed in. With w53 = 0011, w151 = 0101 and w141 = 1001, w151 becomes 0001 ^ 1001 = 1000.
		state.w151 = state.w53 & state.w151;
		state.w151 = state.w141 ^ state.w151;
		state.w120 = state.w53 & state.w120;
		state.w120 = state.w154 ^ state.w120;
		state.w84 = state.w53 & ~state.w84;
		state.w84 = state.w143 ^ state.w84;
		state.w147 = state.w53 & ~state.w147;
		state.w147 = state.w138 ^ state.w147;
		state.w67 = state.w53 & ~state.w67;
		state.w67 = state.w64 ^ state.w67;
		state.w93 = state.w53 & state.w93;
		state.w93 = state.w140 ^ state.w93;
		state.w155 = state.w53 & ~state.w155;
		state.w155 = state.w107 ^ state.w155;
		state.w54 = state.w53 & state.w54;
		state.w54 = state.w122 ^ state.w54;
		state.w130 = state.w46 ^ state.w130;
		state.w47 = state.w130 ^ state.w47;
		state.w43 = state.w118 & ~state.w43;
		state.w43 = state.w4 ^ state.w43;
		state.w43 = state.w11 & ~state.w43;
		state.w43 = state.w39 ^ state.w43;
		state.w82 = state.w118 & state.w82;
		state.w82 = state.w116 ^ state.w82;
		state.w82 = state.w11 & state.w82;
		state.w82 = state.w96 ^ state.w82;
		state.w96 = state.w103 & ~state.w82;
		state.w96 = state.w43 ^ state.w96;
		state.w10 = state.w96 ^ state.w10;
		// (w10 & ~w36) ^ w36 equals w10 | w36. With w10 = 1100 and w36 = 1010: 0100 ^ 1010 = 1110.
		// On the following lines, w36 ^ (w10 & w36) leaves w36 & ~w10, which is 0010 for the same
		// inputs.
		state.w96 = state.w10 & ~state.w36;
		state.w96 = state.w36 ^ state.w96;
		state.w116 = state.w10 & state.w36;
		state.w39 = state.w10 & state.w36;
		state.w39 = state.w36 ^ state.w39;
		state.w130 = state.w39 & ~state.w112;
		state.w130 = state.w116 ^ state.w130;
		state.w39 = state.w39 & ~state.w112;
		state.w116 = state.w10 & ~state.w36;
		state.w82 = state.w82 & ~state.w103;
		state.w82 = state.w43 ^ state.w82;
		state.w82 = state.w82 ^ state.w102;
		// The new w82 is compared with w68 in every way: AND-NOT in w43 and w143, OR in w122, XOR
		// in w64, AND in w138. w154 = w68 & ~w143 reduces to w68 & w82.
		state.w43 = state.w82 & ~state.w68;
		state.w46 = state.w43 | state.w68;
		state.w122 = state.w82 | state.w68;
		state.w107 = state.w57 | state.w122;
		state.w140 = state.w57 | state.w122;
		state.w64 = state.w82 ^ state.w68;
		state.w138 = state.w68 & state.w82;
		state.w143 = state.w68 & ~state.w82;
		state.w140 = state.w143 ^ state.w140;
		state.w154 = state.w68 & ~state.w143;
		state.w141 = state.w28 & state.w76;
		state.w141 = state.w134 ^ state.w141;
		state.w104 = state.w141 ^ state.w104;
		state.w104 = state.w104 & ~state.w45;
		state.w104 = state.w157 ^ state.w104;
		state.w104 = state.w102 & state.w104;
		state.w104 = state.w158 ^ state.w104;
		state.w110 = state.w104 ^ state.w110;
		// After w110 absorbs its term it selects, bit by bit, between pairs of words for most of
		// the remaining steps. w104 captures w0 ^ w110 here, before w0 itself is replaced by w110
		// & ~w0 further down.
		state.w104 = state.w0 ^ state.w110;
		state.w158 = state.w31 | state.w110;
		state.w157 = state.w110 & ~state.w42;
		state.w157 = state.w119 ^ state.w157;
		state.w157 = state.w26 | state.w157;
		state.w141 = state.w88 & ~state.w110;
		state.w141 = state.w160 ^ state.w141;
		state.w141 = state.w26 | state.w141;
		state.w132 = state.w110 & ~state.w132;
		state.w132 = state.w3 ^ state.w132;
		state.w157 = state.w132 ^ state.w157;
		state.w132 = state.w110 & state.w13;
		state.w132 = state.w16 ^ state.w132;
		state.w132 = state.w26 | state.w132;
		state.w132 = state.w104 ^ state.w132;
		state.w119 = state.w110 & ~state.w119;
		state.w119 = state.w42 ^ state.w119;
		state.w119 = state.w26 | state.w119;
		// w88 ^ (w110 & w88) leaves w88 & ~w110. On the next two lines, w42 ^ (w42 & ~w26) leaves
		// w42 & w26, which is then ORed with w33.
		state.w42 = state.w110 & state.w88;
		state.w42 = state.w88 ^ state.w42;
		state.w104 = state.w42 & ~state.w26;
		state.w104 = state.w42 ^ state.w104;
		state.w104 = state.w104 | state.w33;
		state.w42 = state.w110 & ~state.w78;
		state.w16 = state.w90 & state.w42;
		state.w3 = state.w42 ^ state.w90;
		state.w3 = state.w3 & state.w31;
		state.w3 = state.w3 & ~state.w160;
		state.w134 = state.w42 & state.w31;
		state.w137 = state.w110 & ~state.w137;
		state.w137 = state.w115 ^ state.w137;
		state.w15 = state.w137 ^ state.w15;
		state.w104 = state.w15 ^ state.w104;
		state.w94 = state.w104 ^ state.w94;
		// w104 = w36 ^ w94 uses the newly updated w94. The whole block through w17 combines w10,
		// w36, w94 and w112, reusing w104, w17, w8 and w137 as scratch; each must be read before
		// its next reassignment.
		state.w104 = state.w36 ^ state.w94;
		state.w15 = state.w104 ^ state.w10;
		state.w15 = state.w15 | state.w112;
		state.w137 = state.w10 & ~state.w104;
		state.w115 = state.w10 & ~state.w104;
		state.w115 = state.w104 ^ state.w115;
		state.w115 = state.w115 | state.w112;
		state.w17 = state.w94 & ~state.w36;
		state.w116 = state.w17 ^ state.w116;
		state.w116 = state.w112 & state.w116;
		state.w116 = state.w96 ^ state.w116;
		state.w62 = state.w94 & ~state.w17;
		state.w62 = state.w10 & ~state.w62;
		state.w62 = state.w17 ^ state.w62;
		state.w62 = state.w62 | state.w112;
		state.w156 = state.w10 & state.w17;
		state.w156 = state.w156 & ~state.w112;
		state.w52 = state.w17 & ~state.w112;
		state.w52 = state.w10 ^ state.w52;
		state.w142 = state.w17 ^ state.w10;
		state.w101 = state.w142 | state.w112;
		state.w101 = state.w96 ^ state.w101;
		state.w96 = state.w10 & ~state.w17;
		state.w96 = state.w104 ^ state.w96;
		state.w104 = state.w96 | state.w112;
		state.w96 = state.w96 ^ state.w112;
		state.w8 = state.w36 & ~state.w94;
		state.w137 = state.w8 ^ state.w137;
		state.w39 = state.w137 ^ state.w39;
		state.w137 = state.w94 | state.w8;
		state.w70 = state.w10 & state.w137;
		state.w70 = state.w8 ^ state.w70;
		state.w152 = state.w112 & state.w137;
		state.w152 = state.w142 ^ state.w152;
		state.w142 = state.w10 & state.w137;
		state.w142 = state.w17 ^ state.w142;
		state.w142 = state.w142 ^ state.w112;
		state.w135 = state.w10 & state.w137;
		state.w135 = state.w94 ^ state.w135;
		state.w135 = state.w135 | state.w112;
		state.w8 = state.w10 & state.w8;
		state.w8 = state.w17 ^ state.w8;
		state.w135 = state.w8 ^ state.w135;
		// w10 & w94 is written to w8 twice. The first copy is consumed by w62 before w8 is rebuilt
		// and then XORed with w36 & w94.
		state.w8 = state.w10 & state.w94;
		state.w62 = state.w8 ^ state.w62;
		state.w8 = state.w10 & state.w94;
		state.w17 = state.w36 & state.w94;
		state.w8 = state.w17 ^ state.w8;
		state.w115 = state.w8 ^ state.w115;
		state.w17 = state.w17 ^ state.w10;
		state.w104 = state.w17 ^ state.w104;
		state.w17 = state.w94 | state.w36;
		state.w17 = state.w10 & ~state.w17;
		state.w17 = state.w137 ^ state.w17;
		state.w17 = state.w17 & ~state.w112;
		state.w17 = state.w70 ^ state.w17;
		state.w81 = state.w110 & ~state.w81;
		state.w81 = state.w83 ^ state.w81;
		state.w81 = state.w81 & ~state.w26;
		state.w83 = state.w78 ^ state.w110;
		state.w134 = state.w83 ^ state.w134;
		state.w134 = state.w160 | state.w134;
		state.w70 = state.w90 & state.w110;
		state.w137 = state.w78 & state.w110;
		state.w70 = state.w137 ^ state.w70;
		state.w70 = state.w31 | state.w70;
		state.w8 = state.w90 & ~state.w137;
		state.w8 = state.w137 ^ state.w8;
		state.w8 = state.w8 & ~state.w160;
		state.w129 = state.w90 & ~state.w137;
		state.w129 = state.w42 ^ state.w129;
		state.w129 = state.w129 & ~state.w31;
		state.w111 = state.w90 & ~state.w137;
		state.w111 = state.w110 ^ state.w111;
		state.w129 = state.w111 ^ state.w129;
		state.w3 = state.w129 ^ state.w3;
		state.w3 = state.w118 | state.w3;
		state.w129 = state.w90 & state.w137;
		state.w129 = state.w42 ^ state.w129;
		state.w129 = state.w129 & ~state.w31;
		state.w111 = state.w110 & ~state.w137;
		state.w111 = state.w90 & ~state.w111;
		state.w127 = state.w90 & state.w137;
		state.w127 = state.w31 | state.w127;
		state.w127 = state.w83 ^ state.w127;
		state.w8 = state.w127 ^ state.w8;
		state.w3 = state.w8 ^ state.w3;
		state.w98 = state.w3 ^ state.w98;
		// The updated w98 selects between pairs of words, in the same way as w53 above, for every
		// step up to the w64 ^ w98 update.
		state.w46 = state.w98 & state.w46;
		state.w46 = state.w143 ^ state.w46;
		state.w46 = state.w57 | state.w46;
		state.w3 = state.w98 & ~state.w143;
		state.w3 = state.w143 ^ state.w3;
		state.w8 = state.w57 | state.w3;
		state.w127 = state.w98 & ~state.w143;
		state.w83 = state.w98 & state.w143;
		state.w83 = state.w68 ^ state.w83;
		state.w62 = state.w98 & state.w62;
		state.w62 = state.w104 ^ state.w62;
		state.w104 = state.w98 & state.w82;
		state.w104 = state.w64 ^ state.w104;
		state.w123 = state.w57 | state.w104;
		state.w105 = state.w57 | state.w104;
		state.w55 = state.w98 & state.w64;
		state.w107 = state.w55 ^ state.w107;
		state.w55 = state.w98 & state.w43;
		state.w121 = state.w98 & state.w82;
		state.w121 = state.w121 & ~state.w57;
		state.w121 = state.w83 ^ state.w121;
		state.w15 = state.w98 & ~state.w15;
		state.w15 = state.w52 ^ state.w15;
		state.w15 = state.w136 & state.w15;
		state.w43 = state.w43 ^ state.w98;
		state.w43 = state.w57 | state.w43;
		state.w43 = state.w3 ^ state.w43;
		state.w3 = state.w98 & state.w143;
		state.w3 = state.w143 ^ state.w3;
		state.w3 = state.w3 & ~state.w57;
		state.w52 = state.w57 & ~state.w98;
		state.w143 = state.w98 & state.w143;
		state.w143 = state.w82 ^ state.w143;
		state.w143 = state.w57 | state.w143;
		state.w83 = state.w98 & ~state.w82;
		state.w83 = state.w68 ^ state.w83;
		state.w75 = state.w83 & state.w57;
		state.w75 = state.w104 ^ state.w75;
		state.w105 = state.w83 ^ state.w105;
		state.w138 = state.w98 & state.w138;
		state.w138 = state.w122 ^ state.w138;
		state.w123 = state.w138 ^ state.w123;
		state.w138 = state.w98 & ~state.w68;
		state.w138 = state.w82 ^ state.w138;
		state.w143 = state.w138 ^ state.w143;
		state.w135 = state.w98 & ~state.w135;
		state.w135 = state.w17 ^ state.w135;
		state.w138 = state.w98 & ~state.w82;
		state.w138 = state.w122 ^ state.w138;
		state.w156 = state.w98 & ~state.w156;
		state.w156 = state.w96 ^ state.w156;
		state.w15 = state.w156 ^ state.w15;
		state.w13 = state.w15 ^ state.w13;
		state.w15 = state.w98 & ~state.w64;
		state.w15 = state.w154 ^ state.w15;
		state.w15 = state.w57 | state.w15;
		state.w15 = state.w138 ^ state.w15;
		state.w138 = state.w98 & state.w82;
		state.w138 = state.w82 ^ state.w138;
		state.w8 = state.w138 ^ state.w8;
		state.w142 = state.w142 | state.w98;
		state.w142 = state.w17 ^ state.w142;
		state.w115 = state.w98 & ~state.w115;
		state.w115 = state.w116 ^ state.w115;
		state.w115 = state.w115 & state.w136;
		state.w115 = state.w62 ^ state.w115;
		state.w89 = state.w115 ^ state.w89;
		state.w39 = state.w98 & state.w39;
		state.w39 = state.w130 ^ state.w39;
		state.w39 = state.w136 & ~state.w39;
		state.w39 = state.w135 ^ state.w39;
		// w39 absorbs w162, and w135 then stores its bitwise complement. For example, low bits
		// 0101 in w39 give 1010 in w135, with every higher bit set. Neither word is written again
		// before the method returns, so the pair stays exact complements.
		state.w39 = state.w39 ^ state.w162;
		state.w135 = ~state.w39;
		state.w101 = state.w98 & ~state.w101;
		state.w101 = state.w152 ^ state.w101;
		state.w101 = state.w136 & ~state.w101;
		state.w101 = state.w142 ^ state.w101;
		// As with w39 and w135, w142 ends as the exact complement of the final w101, and neither
		// word is written again in this call.
		state.w101 = state.w101 ^ state.w31;
		state.w142 = ~state.w101;
		state.w64 = state.w64 ^ state.w98;
		state.w46 = state.w64 ^ state.w46;
		state.w124 = state.w110 & state.w124;
		state.w124 = state.w160 ^ state.w124;
		state.w119 = state.w124 ^ state.w119;
		state.w119 = state.w33 | state.w119;
		state.w124 = state.w90 & state.w110;
		state.w124 = state.w110 ^ state.w124;
		state.w124 = state.w124 & ~state.w31;
		state.w124 = state.w78 ^ state.w124;
		state.w124 = state.w160 | state.w124;
		state.w64 = state.w90 & ~state.w110;
		state.w64 = state.w64 & ~state.w31;
		// w0 is replaced only here, after the earlier read of w0 into w104 near the start of the
		// w110 block.
		state.w0 = state.w110 & ~state.w0;
		state.w0 = state.w23 ^ state.w0;
		state.w141 = state.w0 ^ state.w141;
		state.w119 = state.w141 ^ state.w119;
		state.w45 = state.w119 ^ state.w45;
		state.w119 = state.w45 & ~state.w49;
		state.w141 = state.w45 & ~state.w49;
		state.w63 = state.w110 & ~state.w63;
		state.w63 = state.w88 ^ state.w63;
		state.w63 = state.w63 & ~state.w26;
		state.w108 = state.w110 & ~state.w108;
		state.w108 = state.w50 ^ state.w108;
		state.w81 = state.w108 ^ state.w81;
		state.w81 = state.w81 & ~state.w33;
		state.w81 = state.w157 ^ state.w81;
		// The updated w48 selects between word pairs as w53 did. Three of the results, w103, w54
		// and w71, are each paired at once with their complement (w147, w67 and w151), and none of
		// these six words is written again in this call.
		state.w48 = state.w81 ^ state.w48;
		state.w147 = state.w48 & ~state.w147;
		state.w147 = state.w155 ^ state.w147;
		state.w103 = state.w147 ^ state.w103;
		state.w147 = ~state.w103;
		state.w54 = state.w48 & state.w54;
		state.w54 = state.w67 ^ state.w54;
		state.w54 = state.w54 ^ state.w160;
		state.w67 = ~state.w54;
		state.w151 = state.w48 & ~state.w151;
		state.w151 = state.w93 ^ state.w151;
		state.w71 = state.w151 ^ state.w71;
		state.w151 = ~state.w71;
		state.w84 = state.w48 & state.w84;
		state.w84 = state.w120 ^ state.w84;
		state.w9 = state.w84 ^ state.w9;
		state.w84 = state.w110 ^ state.w90;
		state.w70 = state.w84 ^ state.w70;
		state.w84 = state.w78 | state.w110;
		state.w120 = state.w90 & ~state.w84;
		state.w120 = state.w137 ^ state.w120;
		state.w137 = state.w90 & state.w84;
		state.w137 = state.w84 ^ state.w137;
		state.w137 = state.w31 | state.w137;
		state.w137 = state.w120 ^ state.w137;
		state.w16 = state.w84 ^ state.w16;
		state.w16 = state.w16 & ~state.w160;
		state.w16 = state.w137 ^ state.w16;
		state.w137 = state.w90 & ~state.w84;
		state.w137 = state.w78 ^ state.w137;
		state.w137 = state.w137 & ~state.w31;
		state.w137 = state.w153 ^ state.w137;
		state.w134 = state.w137 ^ state.w134;
		state.w137 = state.w90 & ~state.w84;
		state.w137 = state.w42 ^ state.w137;
		state.w137 = state.w137 & state.w31;
		state.w137 = state.w78 ^ state.w137;
		state.w124 = state.w137 ^ state.w124;
		state.w124 = state.w124 | state.w118;
		state.w124 = state.w16 ^ state.w124;
		// w5 absorbs a term for the second time in this call. The lines that follow read the new
		// w5 together with w19, w45, w49 and w69, so every earlier reading of w5 must stay above
		// this line.
		state.w5 = state.w124 ^ state.w5;
		state.w124 = state.w5 & ~state.w69;
		state.w16 = state.w5 & ~state.w49;
		state.w137 = state.w5 & ~state.w16;
		state.w137 = state.w45 & ~state.w137;
		state.w141 = state.w16 ^ state.w141;
		state.w42 = state.w16 ^ state.w45;
		state.w153 = state.w45 & state.w16;
		state.w120 = state.w45 & state.w16;
		state.w93 = state.w5 & ~state.w69;
		state.w93 = state.w19 ^ state.w93;
		state.w155 = state.w5 & ~state.w19;
		state.w81 = state.w5 ^ state.w19;
		state.w157 = state.w69 | state.w81;
		state.w108 = state.w81 & ~state.w69;
		state.w50 = state.w69 | state.w81;
		state.w88 = state.w81 & ~state.w69;
		state.w0 = state.w45 & state.w5;
		state.w152 = state.w45 & ~state.w5;
		state.w130 = state.w69 | state.w5;
		state.w130 = state.w81 ^ state.w130;
		// (w19 | w5) & ~w19 reduces to w5 & ~w19, the same value already placed in w155. The OR is
		// kept in w81 only long enough to build w115 = w69 | w81.
		state.w81 = state.w19 | state.w5;
		state.w115 = state.w69 | state.w81;
		state.w81 = state.w81 & ~state.w19;
		state.w62 = state.w69 | state.w81;
		state.w115 = state.w81 ^ state.w115;
		state.w81 = state.w45 & state.w5;
		state.w116 = state.w45 & ~state.w5;
		state.w17 = state.w49 | state.w5;
		state.w138 = state.w17 ^ state.w45;
		state.w154 = state.w45 & ~state.w17;
		state.w154 = state.w49 ^ state.w154;
		state.w156 = state.w45 & ~state.w17;
		state.w119 = state.w17 ^ state.w119;
		state.w119 = state.w82 & ~state.w119;
		state.w17 = state.w45 & ~state.w5;
		state.w17 = state.w16 ^ state.w17;
		state.w96 = state.w5 & state.w19;
		state.w122 = state.w19 & ~state.w96;
		state.w157 = state.w122 ^ state.w157;
		state.w88 = state.w122 ^ state.w88;
		state.w83 = state.w69 | state.w122;
		state.w83 = state.w122 ^ state.w83;
		state.w117 = state.w96 ^ state.w117;
		state.w96 = state.w49 & ~state.w5;
		state.w122 = state.w45 & ~state.w96;
		state.w137 = state.w96 ^ state.w137;
		state.w81 = state.w96 ^ state.w81;
		state.w120 = state.w96 ^ state.w120;
		state.w104 = state.w96 | state.w5;
		state.w153 = state.w104 ^ state.w153;
		state.w122 = state.w104 ^ state.w122;
		state.w122 = state.w82 & state.w122;
		state.w104 = state.w45 & ~state.w96;
		state.w104 = state.w96 ^ state.w104;
		state.w60 = state.w45 & state.w96;
		state.w60 = state.w16 ^ state.w60;
		state.w116 = state.w96 ^ state.w116;
		state.w133 = state.w96 ^ state.w45;
		state.w73 = state.w45 & state.w5;
		state.w73 = state.w49 ^ state.w73;
		state.w72 = state.w49 ^ state.w5;
		state.w38 = state.w45 & state.w72;
		state.w38 = state.w49 ^ state.w38;
		state.w77 = state.w72 ^ state.w45;
		state.w152 = state.w72 ^ state.w152;
		state.w72 = state.w19 & ~state.w5;
		state.w124 = state.w72 ^ state.w124;
		state.w59 = state.w5 ^ state.w69;
		// w84 still holds w78 | w110 from the step above, so masking with ~w110 leaves w78 &
		// ~w110. This is the same value later given to w79 by w78 & ~w110, just before w79 is
		// masked with w90.
		state.w84 = state.w84 & ~state.w110;
		state.w31 = state.w31 | state.w84;
		state.w31 = state.w111 ^ state.w31;
		state.w31 = state.w31 & ~state.w160;
		state.w111 = state.w90 & ~state.w110;
		state.w111 = state.w110 ^ state.w111;
		state.w129 = state.w111 ^ state.w129;
		state.w31 = state.w129 ^ state.w31;
		state.w31 = state.w31 & ~state.w118;
		state.w31 = state.w134 ^ state.w31;
		state.w97 = state.w31 ^ state.w97;
		// w31, w111, w91 and w30 all receive w74 & ~w97, and w129 and w99 both receive w97 | w74.
		// Then w74 ^ (w74 & ~w97) turns w30 into w74 & w97; with w74 = 1100 and w97 = 1010 that is
		// 1100 ^ 0100 = 1000.
		state.w31 = state.w74 & ~state.w97;
		state.w134 = state.w74 ^ state.w97;
		state.w129 = state.w97 | state.w74;
		state.w111 = state.w74 & ~state.w97;
		state.w99 = state.w97 | state.w74;
		state.w91 = state.w74 & ~state.w97;
		state.w30 = state.w74 & ~state.w97;
		state.w30 = state.w74 ^ state.w30;
		state.w30 = state.w30 & state.w94;
		state.w30 = state.w112 & ~state.w30;
		state.w65 = state.w110 & ~state.w65;
		state.w65 = state.w23 ^ state.w65;
		state.w63 = state.w65 ^ state.w63;
		state.w63 = state.w63 | state.w33;
		state.w63 = state.w132 ^ state.w63;
		// The updated w25 is combined with w7, w32, w40, w47 and w61 in the rest of the body. w61
		// and w145 are read here before w145 is finally rewritten, so this order must be kept.
		state.w25 = state.w63 ^ state.w25;
		state.w63 = state.w61 & ~state.w25;
		state.w63 = state.w32 ^ state.w63;
		state.w63 = state.w40 | state.w63;
		state.w132 = state.w145 & ~state.w25;
		state.w132 = state.w145 ^ state.w132;
		state.w65 = state.w132 & ~state.w40;
		state.w155 = state.w155 & state.w25;
		state.w155 = state.w83 ^ state.w155;
		state.w155 = state.w32 & state.w155;
		state.w23 = state.w25 | state.w61;
		state.w23 = state.w7 ^ state.w23;
		state.w23 = state.w40 & ~state.w23;
		state.w108 = state.w25 & ~state.w108;
		state.w108 = state.w115 ^ state.w108;
		state.w115 = state.w86 & ~state.w25;
		state.w128 = state.w25 | state.w32;
		state.w128 = state.w32 ^ state.w128;
		state.w65 = state.w128 ^ state.w65;
		state.w125 = state.w128 ^ state.w125;
		state.w125 = state.w47 & ~state.w125;
		state.w125 = state.w65 ^ state.w125;
		state.w128 = state.w128 & ~state.w40;
		state.w65 = state.w25 | state.w7;
		state.w92 = state.w40 & ~state.w65;
		state.w92 = state.w86 ^ state.w92;
		state.w92 = state.w47 & state.w92;
		state.w12 = state.w40 & ~state.w65;
		state.w12 = state.w115 ^ state.w12;
		state.w92 = state.w12 ^ state.w92;
		state.w65 = state.w40 & ~state.w65;
		state.w65 = state.w32 ^ state.w65;
		state.w65 = state.w47 & ~state.w65;
		state.w58 = state.w25 | state.w58;
		state.w58 = state.w61 ^ state.w58;
		state.w106 = state.w58 ^ state.w106;
		state.w65 = state.w106 ^ state.w65;
		state.w106 = state.w148 ^ state.w25;
		state.w128 = state.w106 ^ state.w128;
		state.w157 = state.w157 & ~state.w25;
		state.w157 = state.w83 ^ state.w157;
		state.w157 = state.w32 & ~state.w157;
		state.w83 = state.w79 & ~state.w25;
		state.w83 = state.w145 ^ state.w83;
		state.w87 = state.w83 ^ state.w87;
		state.w87 = state.w47 & state.w87;
		state.w63 = state.w83 ^ state.w63;
		state.w79 = state.w79 & ~state.w25;
		state.w79 = state.w40 & ~state.w79;
		state.w79 = state.w106 ^ state.w79;
		state.w93 = state.w25 & state.w93;
		state.w93 = state.w59 ^ state.w93;
		state.w59 = state.w40 | state.w25;
		state.w87 = state.w59 ^ state.w87;
		state.w50 = state.w25 | state.w50;
		state.w50 = state.w72 ^ state.w50;
		state.w50 = state.w32 & state.w50;
		state.w50 = state.w93 ^ state.w50;
		state.w72 = state.w25 & state.w72;
		state.w72 = state.w62 ^ state.w72;
		state.w72 = state.w32 & ~state.w72;
		state.w72 = state.w108 ^ state.w72;
		state.w108 = state.w145 & ~state.w25;
		state.w108 = state.w148 ^ state.w108;
		state.w108 = state.w108 & ~state.w40;
		state.w108 = state.w132 ^ state.w108;
		state.w108 = state.w47 & ~state.w108;
		state.w124 = state.w25 & state.w124;
		state.w124 = state.w130 ^ state.w124;
		state.w157 = state.w124 ^ state.w157;
		state.w88 = state.w25 & ~state.w88;
		state.w88 = state.w117 ^ state.w88;
		state.w155 = state.w88 ^ state.w155;
		state.w88 = state.w61 & ~state.w25;
		state.w88 = state.w86 ^ state.w88;
		state.w88 = state.w88 & ~state.w40;
		state.w88 = state.w106 ^ state.w88;
		state.w108 = state.w88 ^ state.w108;
		state.w148 = state.w25 | state.w148;
		state.w148 = state.w61 ^ state.w148;
		state.w23 = state.w148 ^ state.w23;
		state.w23 = state.w47 & ~state.w23;
		state.w23 = state.w128 ^ state.w23;
		// w7 ^ (w7 & ~w25) leaves w7 & w25. That value is then cleared where w40 is set, XORed
		// with w25, masked by w47, and mixed with w63.
		state.w128 = state.w7 & ~state.w25;
		state.w128 = state.w7 ^ state.w128;
		state.w128 = state.w128 & ~state.w40;
		state.w128 = state.w25 ^ state.w128;
		state.w128 = state.w47 & state.w128;
		state.w128 = state.w63 ^ state.w128;
		state.w145 = state.w145 & ~state.w25;
		state.w145 = state.w145 & state.w40;
		state.w145 = state.w47 & ~state.w145;
		state.w145 = state.w79 ^ state.w145;
		// w78 & ~w110 is masked by w90 and feeds both w158 and w64. Their combination is the last
		// term folded into w20.
		state.w79 = state.w78 & ~state.w110;
		state.w79 = state.w90 & state.w79;
		state.w158 = state.w79 ^ state.w158;
		state.w158 = state.w160 | state.w158;
		state.w158 = state.w84 ^ state.w158;
		state.w158 = state.w158 & ~state.w118;
		state.w64 = state.w79 ^ state.w64;
		state.w64 = state.w160 | state.w64;
		state.w64 = state.w70 ^ state.w64;
		state.w158 = state.w64 ^ state.w158;
		state.w20 = state.w158 ^ state.w20;
		// The final write. Nothing later in the method reads w76, so this value only reaches the
		// next call, or other code sharing the state.
		state.w76 = state.w28 & ~state.w76;
	}
	
}
