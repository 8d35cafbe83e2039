/*
 * Runs one fixed boolean circuit over the integer words held in a CipherState. StateMixer keeps
 * the CipherState it was built with, and each apply call rewrites many of that object's wire
 * fields using only AND, OR, XOR and AND-NOT, with no shifts or arithmetic, so every bit position
 * is computed independently of the others. The fields double as scratch registers: a word is
 * overwritten with a temporary, read a few steps later, then overwritten again. Because of this
 * the statement order is the algorithm itself, and a step can only be moved after tracing every
 * later read of the fields it touches. A recurring shape XORs a finished term into a word, then
 * builds many AND/OR/AND-NOT combinations of that freshly updated word with a few partner words.
 * All results stay in the shared CipherState after the call.
 */
package unnamed;

/**
 * Has no state of its own besides the CipherState reference. Two StateMixer instances built over
 * the same CipherState act on the same words, so an apply call on either one changes what the
 * other sees.
 */
final class StateMixer implements BlockTransform {
    /**
     * The reference is final and cannot be swapped after construction, but the wire fields of the
     * object it points to are rewritten by every apply call.
     */
    final CipherState state;

    /**
     * Stores the given reference without a null check. A null here only surfaces when apply first
     * dereferences state, which throws NullPointerException.
     */
    StateMixer(CipherState cipherState) {
        state = cipherState;
    }

    // Fixed network of AND/OR/XOR steps applied in place to the shared state words; the arrays are not read or written.
    @Override
    public void apply(byte[] input, byte[] output) {
        // wire160 takes wire120 ^ wire160 ^ wire25 in two steps, and that sum is folded into
        // wire148 before wire160 is reused for an unrelated value a few steps later.
        this.state.wire160 = this.state.wire120 ^ this.state.wire160;
        this.state.wire160 = this.state.wire160 ^ this.state.wire25;
        this.state.wire148 = this.state.wire160 ^ this.state.wire148;
        // wire121 becomes wire150 ^ (wire25 & wire121). It must read wire150 here, before wire150
        // is overwritten with wire1 ^ wire55 on the next step. This wire121 value is consumed when
        // wire73 and wire126 are built, and it survives until it is replaced by wire0 & wire30.
        this.state.wire121 = this.state.wire25 & this.state.wire121;
        this.state.wire121 = this.state.wire150 ^ this.state.wire121;
        // wire150 and wire160 now hold wire1 ^ wire55 and that value XOR wire39. Both serve as
        // drivers for the following terms.
        this.state.wire150 = this.state.wire1 ^ this.state.wire55;
        this.state.wire160 = this.state.wire150 ^ this.state.wire39;
        // The pair (wire39 | wire150) ^ wire150 reduces to wire39 & ~wire150. With wire39 = 1 and
        // wire150 = 0 the OR is 1 and the XOR gives 1; with both equal to 1 the OR is 1 and the
        // XOR gives 0. The result is folded into wire73.
        this.state.wire120 = this.state.wire39 | this.state.wire150;
        this.state.wire120 = this.state.wire150 ^ this.state.wire120;
        this.state.wire73 = this.state.wire120 ^ this.state.wire73;
        // The same OR is recomputed because wire120 was consumed by the XOR just above. This copy
        // is masked by ~wire63, combined with wire155 and folded into wire145.
        this.state.wire120 = this.state.wire39 | this.state.wire150;
        this.state.wire120 = this.state.wire120 & ~this.state.wire63;
        this.state.wire120 = this.state.wire155 ^ this.state.wire120;
        this.state.wire145 = this.state.wire120 ^ this.state.wire145;
        // wire120 is rebuilt from scratch as wire73 ^ (wire47 | (wire138 ^ (wire63 | (wire55 ^
        // (wire1 & ~wire39))))). wire73 must already hold its folded value at that point. The
        // resulting wire120 is kept untouched until wire138 reads it after the wire150 rebuild.
        this.state.wire120 = this.state.wire1 & ~this.state.wire39;
        this.state.wire120 = this.state.wire55 ^ this.state.wire120;
        this.state.wire120 = this.state.wire63 | this.state.wire120;
        this.state.wire120 = this.state.wire138 ^ this.state.wire120;
        this.state.wire120 = this.state.wire47 | this.state.wire120;
        this.state.wire120 = this.state.wire73 ^ this.state.wire120;
        // wire73 is free for reuse here. The term ((wire1 ^ wire17) & wire25) ^ wire147 is taken
        // as wire63 & ~term and XORed with the wire121 set above. The result is folded into
        // wire99, which is then folded into wire26. This read of wire147 must come before wire147
        // is reset to wire55 & wire1.
        this.state.wire73 = this.state.wire1 ^ this.state.wire17;
        this.state.wire73 = this.state.wire73 & this.state.wire25;
        this.state.wire73 = this.state.wire147 ^ this.state.wire73;
        this.state.wire73 = this.state.wire63 & ~this.state.wire73;
        this.state.wire73 = this.state.wire121 ^ this.state.wire73;
        this.state.wire99 = this.state.wire73 ^ this.state.wire99;
        this.state.wire26 = this.state.wire99 ^ this.state.wire26;
        // Right after wire26 changes, wire99 and wire73 become wire26 & ~wire42 and wire42 |
        // wire26. Both stay unchanged until the wire4 block reads them much further down, so no
        // step in between may write them.
        this.state.wire99 = this.state.wire26 & ~this.state.wire42;
        this.state.wire73 = this.state.wire42 | this.state.wire26;
        // wire147 = wire55 & wire1 is read by the next twenty or so steps. The later rewrite
        // wire147 = wire55 & ~wire147 reads this same value, so that rewrite must stay after all
        // of these reads.
        this.state.wire147 = this.state.wire55 & this.state.wire1;
        this.state.wire138 = this.state.wire147 & this.state.wire63;
        this.state.wire138 = this.state.wire141 ^ this.state.wire138;
        this.state.wire138 = this.state.wire138 & ~this.state.wire47;
        // wire135 holds wire147 ^ old wire135 just long enough to feed wire70. wire70 is then
        // OR-ed with wire47 and kept until it is combined again after the wire147 rebuild.
        this.state.wire135 = this.state.wire147 ^ this.state.wire135;
        this.state.wire70 = this.state.wire135 ^ this.state.wire70;
        this.state.wire70 = this.state.wire47 | this.state.wire70;
        // Here wire150 still holds wire1 ^ wire55, so this chain must stay ahead of the point
        // where wire150 is rebuilt from wire91.
        this.state.wire135 = this.state.wire147 & ~this.state.wire39;
        this.state.wire135 = this.state.wire150 ^ this.state.wire135;
        this.state.wire135 = this.state.wire63 | this.state.wire135;
        this.state.wire135 = this.state.wire160 ^ this.state.wire135;
        // wire85 becomes wire72 ^ ((wire135 ^ wire85) | wire31), and wire58 absorbs it with XOR.
        // wire85 and wire72 are then reused at once as wire42 & ~wire58 and wire26 & ~wire58,
        // which read the new wire58.
        this.state.wire85 = this.state.wire135 ^ this.state.wire85;
        this.state.wire85 = this.state.wire85 | this.state.wire31;
        this.state.wire85 = this.state.wire72 ^ this.state.wire85;
        this.state.wire58 = this.state.wire85 ^ this.state.wire58;
        this.state.wire85 = this.state.wire42 & ~this.state.wire58;
        this.state.wire72 = this.state.wire26 & ~this.state.wire58;
        // wire91 is consumed by wire135 before being redefined. The two steps after it reduce
        // wire147 ^ (wire147 & ~wire39) to wire147 & wire39. For example, wire147 = 1 and wire39 =
        // 1 gives 1 ^ 0 = 1, while wire39 = 0 gives 1 ^ 1 = 0.
        this.state.wire135 = this.state.wire39 | this.state.wire147;
        this.state.wire135 = this.state.wire91 ^ this.state.wire135;
        this.state.wire91 = this.state.wire147 & ~this.state.wire39;
        this.state.wire91 = this.state.wire147 ^ this.state.wire91;
        // wire150 = wire89 ^ (wire91 & ~wire63) reads wire89 here, before wire89 is reused as a
        // product with wire6. wire138 then combines this with the masked term prepared earlier,
        // ORs in wire31 and XORs wire120, ending in the fold into wire60.
        this.state.wire150 = this.state.wire91 & ~this.state.wire63;
        this.state.wire150 = this.state.wire89 ^ this.state.wire150;
        this.state.wire138 = this.state.wire150 ^ this.state.wire138;
        this.state.wire138 = this.state.wire138 | this.state.wire31;
        this.state.wire138 = this.state.wire120 ^ this.state.wire138;
        // Fold into wire60, followed by a run that builds many combinations of wire60 with wire6,
        // wire38 and wire14. Several fields in that run are written, read once, then rewritten, so
        // each step depends on the exact value its inputs hold at that point.
        this.state.wire60 = this.state.wire138 ^ this.state.wire60;
        this.state.wire138 = this.state.wire6 & this.state.wire60;
        this.state.wire120 = this.state.wire6 & ~this.state.wire60;
        this.state.wire120 = this.state.wire120 & this.state.wire14;
        this.state.wire120 = this.state.wire60 ^ this.state.wire120;
        // wire111 first becomes wire60 ^ old wire111 and is read in that form when wire141 is
        // finished below. Only after that is wire111 reused as wire38 | wire60.
        this.state.wire111 = this.state.wire60 ^ this.state.wire111;
        this.state.wire150 = this.state.wire60 & ~this.state.wire38;
        // wire89 and wire150 both receive the same product wire6 & (wire60 & ~wire38). wire89 must
        // take it first, because the second assignment overwrites the wire150 it reads.
        this.state.wire89 = this.state.wire6 & this.state.wire150;
        this.state.wire150 = this.state.wire6 & this.state.wire150;
        // wire60 ^ (wire6 & wire60 & ~wire38) keeps a wire60 bit unless wire6 = 1 and wire38 = 0.
        // For example, wire60 = 1, wire6 = 1, wire38 = 0 gives 0. The value is folded into
        // wire161, then masked by ~wire14 and XORed with wire60 again.
        this.state.wire150 = this.state.wire60 ^ this.state.wire150;
        this.state.wire161 = this.state.wire150 ^ this.state.wire161;
        this.state.wire150 = this.state.wire150 & ~this.state.wire14;
        this.state.wire150 = this.state.wire60 ^ this.state.wire150;
        // wire141 = wire38 & ~wire60 is read twice. First, wire155 turns it into wire141 & ~wire6
        // through x ^ (wire6 & x) and masks that with ~wire14. Then wire141 itself becomes (wire14
        // & ~(wire6 & wire141)) ^ wire111.
        this.state.wire141 = this.state.wire38 & ~this.state.wire60;
        this.state.wire155 = this.state.wire6 & this.state.wire141;
        this.state.wire155 = this.state.wire141 ^ this.state.wire155;
        this.state.wire155 = this.state.wire155 & ~this.state.wire14;
        this.state.wire141 = this.state.wire6 & this.state.wire141;
        this.state.wire141 = this.state.wire14 & ~this.state.wire141;
        this.state.wire141 = this.state.wire111 ^ this.state.wire141;
        // wire111 is now wire38 | wire60. In wire132, wire111 & ~wire60 reduces to wire38 &
        // ~wire60 before the wire6 AND-NOT and the XOR with wire111.
        this.state.wire111 = this.state.wire38 | this.state.wire60;
        this.state.wire106 = this.state.wire6 & ~this.state.wire111;
        this.state.wire138 = this.state.wire111 ^ this.state.wire138;
        this.state.wire138 = this.state.wire14 & ~this.state.wire138;
        this.state.wire132 = this.state.wire111 & ~this.state.wire60;
        this.state.wire132 = this.state.wire6 & ~this.state.wire132;
        this.state.wire132 = this.state.wire111 ^ this.state.wire132;
        // wire111 is redefined as wire38 & wire60 and keeps that value past this run. It is later
        // masked by ~wire30 and XORed with wire106.
        this.state.wire111 = this.state.wire38 & this.state.wire60;
        this.state.wire97 = this.state.wire111 ^ this.state.wire6;
        this.state.wire97 = this.state.wire14 | this.state.wire97;
        // wire60 & ~(wire38 & wire60) equals wire60 & ~wire38. wire110 and wire66 are derived from
        // it, and then wire108 itself is reused as wire111 ^ (wire6 & ~wire108).
        this.state.wire108 = this.state.wire60 & ~this.state.wire111;
        this.state.wire110 = this.state.wire6 & ~this.state.wire108;
        this.state.wire66 = this.state.wire110 & this.state.wire14;
        this.state.wire110 = this.state.wire14 | this.state.wire110;
        // wire110 and wire92 both read the old wire159 here. These steps must stay before wire159
        // is redefined as wire38 ^ wire60.
        this.state.wire110 = this.state.wire159 ^ this.state.wire110;
        this.state.wire108 = this.state.wire6 & ~this.state.wire108;
        this.state.wire108 = this.state.wire111 ^ this.state.wire108;
        this.state.wire97 = this.state.wire108 ^ this.state.wire97;
        this.state.wire92 = this.state.wire111 ^ this.state.wire92;
        this.state.wire92 = this.state.wire14 & this.state.wire92;
        this.state.wire92 = this.state.wire159 ^ this.state.wire92;
        // wire159 = wire38 ^ wire60 drives wire136. It then becomes wire38 ^ wire60 ^ wire6 and is
        // XORed into wire66.
        this.state.wire159 = this.state.wire38 ^ this.state.wire60;
        this.state.wire136 = this.state.wire6 & ~this.state.wire159;
        this.state.wire136 = this.state.wire111 ^ this.state.wire136;
        this.state.wire138 = this.state.wire136 ^ this.state.wire138;
        this.state.wire159 = this.state.wire159 ^ this.state.wire6;
        this.state.wire66 = this.state.wire159 ^ this.state.wire66;
        // wire91 still holds wire147 & wire39 here, and wire109 still holds its value from entry.
        // The chain ORs in wire47, XORs wire109, masks with ~wire31 and XORs the wire145 folded
        // near the top. The result is folded into wire10.
        this.state.wire157 = this.state.wire91 ^ this.state.wire157;
        this.state.wire157 = this.state.wire47 | this.state.wire157;
        this.state.wire157 = this.state.wire109 ^ this.state.wire157;
        this.state.wire157 = this.state.wire157 & ~this.state.wire31;
        this.state.wire157 = this.state.wire145 ^ this.state.wire157;
        this.state.wire10 = this.state.wire157 ^ this.state.wire10;
        // wire147 becomes wire154 ^ (wire39 | (wire55 & ~wire147)). wire154 is read in this step
        // and then redefined from the result, so these lines must keep their order.
        this.state.wire147 = this.state.wire55 & ~this.state.wire147;
        this.state.wire147 = this.state.wire39 | this.state.wire147;
        this.state.wire147 = this.state.wire154 ^ this.state.wire147;
        // wire160 still holds wire1 ^ wire55 ^ wire39 from near the top. wire154 = wire160 ^
        // (wire63 & ~wire147) is folded into wire64.
        this.state.wire154 = this.state.wire63 & ~this.state.wire147;
        this.state.wire154 = this.state.wire160 ^ this.state.wire154;
        this.state.wire64 = this.state.wire154 ^ this.state.wire64;
        // wire147 & ~wire63 ^ wire135 is combined with the wire70 kept from the wire47 OR. The
        // result is masked with ~wire31, XORed with wire64 and folded into wire8.
        this.state.wire147 = this.state.wire147 & ~this.state.wire63;
        this.state.wire147 = this.state.wire135 ^ this.state.wire147;
        this.state.wire70 = this.state.wire147 ^ this.state.wire70;
        this.state.wire70 = this.state.wire70 & ~this.state.wire31;
        this.state.wire70 = this.state.wire64 ^ this.state.wire70;
        this.state.wire8 = this.state.wire70 ^ this.state.wire8;
        // Right after wire8 changes, several fields take wire8 & ~wire32 or wire8 & wire32.
        // Identical values go into separate fields because each copy is modified differently
        // later. They cannot be merged without tracing every later use.
        this.state.wire70 = this.state.wire8 & ~this.state.wire32;
        this.state.wire64 = this.state.wire8 & this.state.wire32;
        // wire147 and wire135 both receive wire64 & ~wire24, where wire64 is the wire8 & wire32
        // just computed.
        this.state.wire147 = this.state.wire64 & ~this.state.wire24;
        this.state.wire135 = this.state.wire64 & ~this.state.wire24;
        this.state.wire154 = this.state.wire8 & this.state.wire32;
        // wire160 ends up as wire8 | wire32. The expression (wire8 & ~wire32) ^ wire32 yields
        // wire32 when wire32 = 1, and wire8 when wire32 = 0.
        this.state.wire160 = this.state.wire8 & ~this.state.wire32;
        this.state.wire160 = this.state.wire32 ^ this.state.wire160;
        this.state.wire157 = this.state.wire8 & this.state.wire32;
        this.state.wire145 = this.state.wire8 & ~this.state.wire32;
        // wire109 = wire9 & ~wire1 is read by wire126 here and by wire67 in the wire40 chain. Both
        // reads must stay before wire109 is rebuilt from wire17 | wire1.
        this.state.wire109 = this.state.wire9 & ~this.state.wire1;
        this.state.wire126 = this.state.wire109 ^ this.state.wire126;
        // wire126 is masked with ~wire63 and XORed with the wire121 set at the top, then folded
        // into wire151 and from there into wire30. This read of wire121 must come before wire121
        // is replaced by wire0 & wire30.
        this.state.wire126 = this.state.wire126 & ~this.state.wire63;
        this.state.wire126 = this.state.wire121 ^ this.state.wire126;
        this.state.wire151 = this.state.wire126 ^ this.state.wire151;
        this.state.wire30 = this.state.wire151 ^ this.state.wire30;
        // After wire30 changes, wire89, wire132 and wire155 each take (wire30 | x) ^ y using terms
        // prepared in the wire60 run. wire30 itself is XORed into wire143.
        this.state.wire89 = this.state.wire30 | this.state.wire89;
        this.state.wire89 = this.state.wire120 ^ this.state.wire89;
        this.state.wire132 = this.state.wire30 | this.state.wire132;
        this.state.wire132 = this.state.wire108 ^ this.state.wire132;
        this.state.wire155 = this.state.wire30 | this.state.wire155;
        this.state.wire155 = this.state.wire97 ^ this.state.wire155;
        this.state.wire143 = this.state.wire30 ^ this.state.wire143;
        // wire97 = wire0 | wire30, and wire97 & ~wire30 reduces to wire0 & ~wire30. For wire0 = 1
        // and wire30 = 1, the OR is 1 and the mask clears it to 0. wire120, wire151 and wire126
        // then gate these values with wire54.
        this.state.wire97 = this.state.wire0 | this.state.wire30;
        this.state.wire108 = this.state.wire97 & ~this.state.wire30;
        this.state.wire120 = this.state.wire54 & ~this.state.wire108;
        this.state.wire120 = this.state.wire0 ^ this.state.wire120;
        this.state.wire151 = this.state.wire54 & ~this.state.wire97;
        this.state.wire151 = this.state.wire97 ^ this.state.wire151;
        this.state.wire126 = this.state.wire54 & ~this.state.wire97;
        // wire121 = wire0 & wire30 is gated by wire54 three times, into wire91, wire159 and
        // wire136. Each copy is then combined differently or left as is.
        this.state.wire121 = this.state.wire0 & this.state.wire30;
        this.state.wire91 = this.state.wire54 & this.state.wire121;
        this.state.wire91 = this.state.wire0 ^ this.state.wire91;
        this.state.wire159 = this.state.wire54 & this.state.wire121;
        this.state.wire136 = this.state.wire54 & this.state.wire121;
        this.state.wire136 = this.state.wire30 ^ this.state.wire136;
        // wire81 = wire0 & ~wire30. The product wire54 & wire81 is copied into wire119, wire87,
        // wire96, wire163 and finally wire81 itself. wire81 must be overwritten last, because
        // every earlier copy reads its ungated value.
        this.state.wire81 = this.state.wire0 & ~this.state.wire30;
        this.state.wire126 = this.state.wire81 ^ this.state.wire126;
        this.state.wire119 = this.state.wire54 & this.state.wire81;
        this.state.wire77 = this.state.wire81 ^ this.state.wire54;
        this.state.wire87 = this.state.wire54 & this.state.wire81;
        this.state.wire87 = this.state.wire30 ^ this.state.wire87;
        this.state.wire96 = this.state.wire54 & this.state.wire81;
        this.state.wire163 = this.state.wire54 & this.state.wire81;
        this.state.wire163 = this.state.wire121 ^ this.state.wire163;
        this.state.wire81 = this.state.wire54 & this.state.wire81;
        // wire111 still holds wire38 & wire60. It is masked with ~wire30 and XORed with wire106,
        // which still holds wire6 & ~(wire38 | wire60). That read must precede the reuse of
        // wire106 as wire54 & wire30.
        this.state.wire111 = this.state.wire111 & ~this.state.wire30;
        this.state.wire111 = this.state.wire106 ^ this.state.wire111;
        this.state.wire106 = this.state.wire54 & this.state.wire30;
        this.state.wire106 = this.state.wire121 ^ this.state.wire106;
        // wire164 = wire30 & ~wire0 feeds wire119 in its ungated form before being gated by
        // wire54.
        this.state.wire164 = this.state.wire30 & ~this.state.wire0;
        this.state.wire119 = this.state.wire164 ^ this.state.wire119;
        this.state.wire164 = this.state.wire54 & this.state.wire164;
        // wire138, wire161 and wire110 are finished from wire60-run terms, each as a term OR-ed or
        // AND-NOT-ed with wire30 and then XORed with a partner. wire138 reads wire141 before
        // wire141 is reset to (wire54 & wire30) ^ wire0.
        this.state.wire138 = this.state.wire30 | this.state.wire138;
        this.state.wire138 = this.state.wire141 ^ this.state.wire138;
        this.state.wire141 = this.state.wire54 & this.state.wire30;
        this.state.wire141 = this.state.wire0 ^ this.state.wire141;
        this.state.wire161 = this.state.wire161 & ~this.state.wire30;
        this.state.wire161 = this.state.wire92 ^ this.state.wire161;
        this.state.wire110 = this.state.wire110 & ~this.state.wire30;
        this.state.wire110 = this.state.wire66 ^ this.state.wire110;
        // wire66 = wire0 ^ wire30 is XORed into wire164 and wire96 after being gated. wire92 and
        // then wire66 itself take wire54 & ~wire66, and wire66 ends as wire0 ^ that.
        this.state.wire66 = this.state.wire0 ^ this.state.wire30;
        this.state.wire92 = this.state.wire54 & ~this.state.wire66;
        this.state.wire164 = this.state.wire66 ^ this.state.wire164;
        this.state.wire96 = this.state.wire66 ^ this.state.wire96;
        this.state.wire66 = this.state.wire54 & ~this.state.wire66;
        this.state.wire66 = this.state.wire0 ^ this.state.wire66;
        // wire150 still holds its wire60-run value. It is masked with ~wire30 and XORed with
        // wire83.
        this.state.wire150 = this.state.wire150 & ~this.state.wire30;
        this.state.wire150 = this.state.wire83 ^ this.state.wire150;
        // Chain into wire40: wire109 ^ wire67 ^ wire122 ^ wire95 is taken as wire33 & ~x, XORed
        // with wire13 and folded into wire40. wire13, wire95, wire122 and wire67 are then
        // redefined from wire24 and wire40 and stay as they are until the wire2 run.
        this.state.wire67 = this.state.wire109 ^ this.state.wire67;
        this.state.wire122 = this.state.wire67 ^ this.state.wire122;
        this.state.wire95 = this.state.wire122 ^ this.state.wire95;
        this.state.wire95 = this.state.wire33 & ~this.state.wire95;
        this.state.wire95 = this.state.wire13 ^ this.state.wire95;
        this.state.wire40 = this.state.wire95 ^ this.state.wire40;
        // wire95 and wire13 both hold wire24 & ~wire40, and wire122 and wire67 both hold wire40 |
        // wire24. Each copy is changed in its own way once wire2 is updated.
        this.state.wire95 = this.state.wire24 & ~this.state.wire40;
        this.state.wire13 = this.state.wire24 & ~this.state.wire40;
        this.state.wire122 = this.state.wire40 | this.state.wire24;
        this.state.wire67 = this.state.wire40 | this.state.wire24;
        // wire109 is rebuilt as ((wire17 | wire1) ^ wire1) & wire25, which is wire17 & ~wire1 &
        // wire25, then XORed with wire156. It passes through wire90, gated as wire33 & ~x and
        // XORed with the wire148 from the first group, into wire12.
        this.state.wire109 = this.state.wire17 | this.state.wire1;
        this.state.wire109 = this.state.wire1 ^ this.state.wire109;
        this.state.wire109 = this.state.wire109 & this.state.wire25;
        this.state.wire109 = this.state.wire156 ^ this.state.wire109;
        this.state.wire90 = this.state.wire109 ^ this.state.wire90;
        this.state.wire90 = this.state.wire33 & ~this.state.wire90;
        this.state.wire90 = this.state.wire148 ^ this.state.wire90;
        this.state.wire12 = this.state.wire90 ^ this.state.wire12;
        // wire104 is masked with ~wire2 using the value wire2 had on entry, since wire2 is not
        // folded until much later. The chain continues through wire80 into wire37.
        this.state.wire104 = this.state.wire104 & ~this.state.wire2;
        this.state.wire104 = this.state.wire139 ^ this.state.wire104;
        this.state.wire80 = this.state.wire104 ^ this.state.wire80;
        this.state.wire80 = this.state.wire56 | this.state.wire80;
        this.state.wire80 = this.state.wire124 ^ this.state.wire80;
        this.state.wire37 = this.state.wire80 ^ this.state.wire37;
        // With wire37 updated, many fields are gated by it: each becomes wire37 & x or wire37 & ~x
        // and is then XORed with a partner. Where a wire37 bit is 0 the gate yields 0 and the
        // partner bit passes through. For example, wire37 = 0 and wire18 = 1 make wire68 = 1
        // before the OR with wire61.
        this.state.wire68 = this.state.wire37 & this.state.wire68;
        this.state.wire68 = this.state.wire18 ^ this.state.wire68;
        this.state.wire68 = this.state.wire68 | this.state.wire61;
        // wire18 is read by wire68 above, before this rewrite. Its new value uses wire75 before
        // wire75 is gated itself. Both gated wire75 products are the same wire37 & wire75, XORed
        // with different partners.
        this.state.wire18 = this.state.wire37 & this.state.wire75;
        this.state.wire18 = this.state.wire65 ^ this.state.wire18;
        this.state.wire18 = this.state.wire130 | this.state.wire18;
        this.state.wire140 = this.state.wire37 & this.state.wire140;
        this.state.wire140 = this.state.wire94 ^ this.state.wire140;
        // wire78 is gated with the AND-NOT of its own value, wire37 & ~wire78. The result is XORed
        // with wire128 and kept for the wire107 chain.
        this.state.wire78 = this.state.wire37 & ~this.state.wire78;
        this.state.wire78 = this.state.wire128 ^ this.state.wire78;
        this.state.wire74 = this.state.wire37 & this.state.wire74;
        this.state.wire74 = this.state.wire76 ^ this.state.wire74;
        this.state.wire74 = this.state.wire74 | this.state.wire61;
        // wire76 uses wire37 & ~wire118 with the old wire118. The same product is formed again
        // when wire118 itself is gated further down, so wire118 must not change in between.
        this.state.wire76 = this.state.wire37 & ~this.state.wire118;
        this.state.wire76 = this.state.wire79 ^ this.state.wire76;
        this.state.wire18 = this.state.wire76 ^ this.state.wire18;
        this.state.wire75 = this.state.wire37 & this.state.wire75;
        this.state.wire75 = this.state.wire144 ^ this.state.wire75;
        this.state.wire75 = this.state.wire130 | this.state.wire75;
        // wire125 is masked by ~wire61 and kept until the wire4 fold. Meanwhile wire84 ^ wire68 is
        // folded into wire16.
        this.state.wire125 = this.state.wire37 & this.state.wire125;
        this.state.wire125 = this.state.wire71 ^ this.state.wire125;
        this.state.wire125 = this.state.wire125 & ~this.state.wire61;
        this.state.wire84 = this.state.wire37 & ~this.state.wire84;
        this.state.wire84 = this.state.wire69 ^ this.state.wire84;
        this.state.wire68 = this.state.wire84 ^ this.state.wire68;
        this.state.wire16 = this.state.wire68 ^ this.state.wire16;
        // Run over wire16, wire32, wire8, wire24 and wire0. wire68 = wire32 & wire16 is XORed into
        // wire157, which held wire8 & wire32, and wire157 is then OR-ed with wire24.
        this.state.wire68 = this.state.wire32 & this.state.wire16;
        this.state.wire157 = this.state.wire68 ^ this.state.wire157;
        this.state.wire157 = this.state.wire24 | this.state.wire157;
        // wire32 & ~wire68 equals wire32 & ~wire16. An AND-NOT into wire8 and an XOR with wire68
        // then produce the wire84 term.
        this.state.wire84 = this.state.wire32 & ~this.state.wire68;
        this.state.wire84 = this.state.wire8 & ~this.state.wire84;
        this.state.wire84 = this.state.wire68 ^ this.state.wire84;
        this.state.wire69 = this.state.wire8 & this.state.wire68;
        this.state.wire71 = this.state.wire8 & this.state.wire16;
        this.state.wire144 = this.state.wire71 & ~this.state.wire24;
        this.state.wire144 = this.state.wire160 ^ this.state.wire144;
        this.state.wire71 = this.state.wire24 | this.state.wire71;
        // wire76 = (wire32 & ~wire16) ^ wire8 is XORed into wire135, the copy of wire64 & ~wire24
        // made after the wire8 fold. wire135 is then masked with ~wire0.
        this.state.wire76 = this.state.wire32 & ~this.state.wire16;
        this.state.wire76 = this.state.wire76 ^ this.state.wire8;
        this.state.wire135 = this.state.wire76 ^ this.state.wire135;
        this.state.wire135 = this.state.wire135 & ~this.state.wire0;
        // wire79 = wire16 & ~wire32 is read by wire128, wire154 and wire144 before being OR-ed
        // with wire24, so its own update must come after all of those reads.
        this.state.wire79 = this.state.wire16 & ~this.state.wire32;
        this.state.wire128 = this.state.wire8 & this.state.wire79;
        this.state.wire128 = this.state.wire68 ^ this.state.wire128;
        this.state.wire128 = this.state.wire24 | this.state.wire128;
        this.state.wire128 = this.state.wire84 ^ this.state.wire128;
        // wire154, a copy of wire8 & wire32, XOR wire79 is used twice: once masked by ~wire24 for
        // wire84, and once as wire24 & ~wire154 before wire154 is rewritten.
        this.state.wire154 = this.state.wire79 ^ this.state.wire154;
        this.state.wire84 = this.state.wire154 & ~this.state.wire24;
        this.state.wire84 = this.state.wire70 ^ this.state.wire84;
        this.state.wire84 = this.state.wire84 & ~this.state.wire0;
        this.state.wire84 = this.state.wire144 ^ this.state.wire84;
        this.state.wire154 = this.state.wire24 & ~this.state.wire154;
        this.state.wire154 = this.state.wire70 ^ this.state.wire154;
        this.state.wire154 = this.state.wire0 | this.state.wire154;
        this.state.wire144 = this.state.wire79 & ~this.state.wire0;
        this.state.wire79 = this.state.wire79 | this.state.wire24;
        // wire68 is reused as wire16 | wire32. wire94 first holds wire68 ^ wire8 for wire157, then
        // wire68 & ~wire32, which equals wire16 & ~wire32.
        this.state.wire68 = this.state.wire16 | this.state.wire32;
        this.state.wire94 = this.state.wire68 ^ this.state.wire8;
        this.state.wire157 = this.state.wire94 ^ this.state.wire157;
        this.state.wire94 = this.state.wire68 & ~this.state.wire32;
        // wire145, a copy of wire8 & ~wire32, XOR wire94 is OR-ed with wire24 twice: once for
        // wire65 and once for its own update. The wire65 line must therefore come first.
        this.state.wire145 = this.state.wire94 ^ this.state.wire145;
        this.state.wire65 = this.state.wire145 | this.state.wire24;
        this.state.wire65 = this.state.wire64 ^ this.state.wire65;
        this.state.wire65 = this.state.wire65 & ~this.state.wire0;
        this.state.wire145 = this.state.wire145 | this.state.wire24;
        this.state.wire145 = this.state.wire76 ^ this.state.wire145;
        this.state.wire154 = this.state.wire145 ^ this.state.wire154;
        // wire145 is reused: (wire8 & ~wire68) ^ wire68 equals wire8 | wire68. It is masked as
        // wire24 & ~x and XORed with wire160, which holds wire8 | wire32.
        this.state.wire145 = this.state.wire8 & ~this.state.wire68;
        this.state.wire145 = this.state.wire68 ^ this.state.wire145;
        this.state.wire145 = this.state.wire24 & ~this.state.wire145;
        this.state.wire145 = this.state.wire160 ^ this.state.wire145;
        this.state.wire144 = this.state.wire145 ^ this.state.wire144;
        // wire145 is reused once more as wire16 ^ wire32 and XORed into wire71, wire147 and
        // wire69. wire160 is rebuilt from it as (wire8 & wire145) ^ wire94.
        this.state.wire145 = this.state.wire16 ^ this.state.wire32;
        this.state.wire160 = this.state.wire8 & this.state.wire145;
        this.state.wire160 = this.state.wire94 ^ this.state.wire160;
        this.state.wire79 = this.state.wire160 ^ this.state.wire79;
        this.state.wire79 = this.state.wire79 & ~this.state.wire0;
        this.state.wire79 = this.state.wire128 ^ this.state.wire79;
        this.state.wire71 = this.state.wire145 ^ this.state.wire71;
        this.state.wire135 = this.state.wire71 ^ this.state.wire135;
        this.state.wire147 = this.state.wire145 ^ this.state.wire147;
        this.state.wire147 = this.state.wire0 | this.state.wire147;
        this.state.wire147 = this.state.wire157 ^ this.state.wire147;
        this.state.wire69 = this.state.wire145 ^ this.state.wire69;
        this.state.wire69 = this.state.wire24 & this.state.wire69;
        this.state.wire69 = this.state.wire70 ^ this.state.wire69;
        this.state.wire65 = this.state.wire69 ^ this.state.wire65;
        // More wire37-gated terms. wire115 completes the wire75 value, wire118 gets its own gated
        // term, and wire107 finishes with wire78 before being folded into wire22.
        this.state.wire115 = this.state.wire37 & this.state.wire115;
        this.state.wire115 = this.state.wire131 ^ this.state.wire115;
        this.state.wire75 = this.state.wire115 ^ this.state.wire75;
        this.state.wire118 = this.state.wire37 & ~this.state.wire118;
        this.state.wire118 = this.state.wire133 ^ this.state.wire118;
        this.state.wire118 = this.state.wire118 | this.state.wire130;
        this.state.wire107 = this.state.wire37 & ~this.state.wire107;
        this.state.wire107 = this.state.wire114 ^ this.state.wire107;
        this.state.wire107 = this.state.wire107 & ~this.state.wire61;
        this.state.wire107 = this.state.wire78 ^ this.state.wire107;
        this.state.wire22 = this.state.wire107 ^ this.state.wire22;
        // wire22 gates four outputs in the same shape, a gated term XORed with a partner and then
        // folded into wire29, wire33, wire51 or wire55. For wire22 = 0 the gated term wire22 &
        // ~wire111 is 0, so wire29 simply absorbs wire110.
        this.state.wire111 = this.state.wire22 & ~this.state.wire111;
        this.state.wire111 = this.state.wire110 ^ this.state.wire111;
        this.state.wire29 = this.state.wire111 ^ this.state.wire29;
        this.state.wire89 = this.state.wire89 & this.state.wire22;
        this.state.wire89 = this.state.wire150 ^ this.state.wire89;
        this.state.wire33 = this.state.wire89 ^ this.state.wire33;
        this.state.wire132 = this.state.wire22 & ~this.state.wire132;
        this.state.wire132 = this.state.wire138 ^ this.state.wire132;
        this.state.wire51 = this.state.wire132 ^ this.state.wire51;
        this.state.wire161 = this.state.wire22 & ~this.state.wire161;
        this.state.wire161 = this.state.wire155 ^ this.state.wire161;
        this.state.wire55 = this.state.wire161 ^ this.state.wire55;
        // wire117 completes the wire118 term. wire59 then selects wire118 bits to XOR into wire75,
        // and that result is folded into wire62.
        this.state.wire117 = this.state.wire37 & ~this.state.wire117;
        this.state.wire117 = this.state.wire142 ^ this.state.wire117;
        this.state.wire118 = this.state.wire117 ^ this.state.wire118;
        this.state.wire117 = this.state.wire59 & this.state.wire118;
        this.state.wire117 = this.state.wire75 ^ this.state.wire117;
        this.state.wire62 = this.state.wire117 ^ this.state.wire62;
        // After wire62 changes, a long run combines wire62 with terms from the wire30 run. Many of
        // these are masked with wire38, and some are OR-ed with wire46. Fields such as wire97,
        // wire151, wire117 and wire135 are overwritten and read again within this run, so the
        // order must be kept.
        this.state.wire117 = this.state.wire163 & ~this.state.wire62;
        this.state.wire117 = this.state.wire66 ^ this.state.wire117;
        this.state.wire117 = this.state.wire38 & ~this.state.wire117;
        this.state.wire66 = this.state.wire120 & ~this.state.wire62;
        this.state.wire66 = this.state.wire136 ^ this.state.wire66;
        // wire97 still holds wire0 | wire30, and wire91 still holds wire0 ^ (wire54 & wire121).
        // wire97 is masked by ~wire62 and XORed with wire91 before wire91 is reset on the
        // following lines.
        this.state.wire97 = this.state.wire97 & ~this.state.wire62;
        this.state.wire97 = this.state.wire91 ^ this.state.wire97;
        this.state.wire97 = this.state.wire38 & ~this.state.wire97;
        this.state.wire87 = this.state.wire87 & ~this.state.wire62;
        this.state.wire87 = this.state.wire120 ^ this.state.wire87;
        this.state.wire91 = this.state.wire62 & ~this.state.wire119;
        this.state.wire91 = this.state.wire121 ^ this.state.wire91;
        // wire151 is masked with ~wire62, XORed with wire30 and then into wire97, which is OR-ed
        // with wire46. wire151 is then rebuilt from wire120, wire163 and wire38, combined with
        // wire141, and XORed into wire97 again before the fold into wire11.
        this.state.wire151 = this.state.wire151 & ~this.state.wire62;
        this.state.wire151 = this.state.wire30 ^ this.state.wire151;
        this.state.wire97 = this.state.wire151 ^ this.state.wire97;
        this.state.wire97 = this.state.wire46 | this.state.wire97;
        this.state.wire151 = this.state.wire120 & ~this.state.wire62;
        this.state.wire151 = this.state.wire163 ^ this.state.wire151;
        this.state.wire151 = this.state.wire38 & this.state.wire151;
        this.state.wire141 = this.state.wire62 | this.state.wire141;
        this.state.wire141 = this.state.wire77 ^ this.state.wire141;
        this.state.wire151 = this.state.wire141 ^ this.state.wire151;
        this.state.wire97 = this.state.wire151 ^ this.state.wire97;
        this.state.wire11 = this.state.wire97 ^ this.state.wire11;
        // wire65, taken from the wire16 run, is masked with ~wire62, XORed with wire154 and folded
        // into wire31.
        this.state.wire65 = this.state.wire65 & ~this.state.wire62;
        this.state.wire65 = this.state.wire154 ^ this.state.wire65;
        this.state.wire31 = this.state.wire65 ^ this.state.wire31;
        // Right after wire31 changes, its combinations with wire55 are formed. With wire31 = 1 and
        // wire55 = 0 they give wire65 = 1, wire97 = 1, wire151 = 0, wire141 = 0, wire77 = 1,
        // wire136 = 1 and wire142 = 0. wire97 and wire77 hold the same value, as do wire141 and
        // wire142, and each copy is modified separately later.
        this.state.wire65 = this.state.wire31 | this.state.wire55;
        this.state.wire97 = this.state.wire65 & ~this.state.wire55;
        this.state.wire151 = this.state.wire55 & this.state.wire31;
        this.state.wire141 = this.state.wire55 & ~this.state.wire151;
        this.state.wire77 = this.state.wire31 & ~this.state.wire55;
        this.state.wire136 = this.state.wire31 ^ this.state.wire55;
        this.state.wire142 = this.state.wire55 & ~this.state.wire31;
        // wire96 is masked by ~wire62 and XORed with wire108, which holds wire0 & ~wire30. Only
        // then is wire108 reused for wire62 | wire164, combined with wire126, wire38 and wire87.
        this.state.wire96 = this.state.wire96 & ~this.state.wire62;
        this.state.wire96 = this.state.wire108 ^ this.state.wire96;
        this.state.wire108 = this.state.wire62 | this.state.wire164;
        this.state.wire108 = this.state.wire126 ^ this.state.wire108;
        this.state.wire108 = this.state.wire38 & ~this.state.wire108;
        this.state.wire108 = this.state.wire87 ^ this.state.wire108;
        this.state.wire84 = this.state.wire62 | this.state.wire84;
        this.state.wire84 = this.state.wire135 ^ this.state.wire84;
        this.state.wire84 = this.state.wire84 ^ this.state.wire130;
        // wire135 becomes wire108 ^ (wire46 | (wire91 ^ (wire38 & (wire163 ^ (wire62 &
        // ~wire0))))), which is folded into wire9.
        this.state.wire135 = this.state.wire62 & ~this.state.wire0;
        this.state.wire135 = this.state.wire163 ^ this.state.wire135;
        this.state.wire135 = this.state.wire38 & this.state.wire135;
        this.state.wire135 = this.state.wire91 ^ this.state.wire135;
        this.state.wire135 = this.state.wire46 | this.state.wire135;
        this.state.wire135 = this.state.wire108 ^ this.state.wire135;
        this.state.wire9 = this.state.wire135 ^ this.state.wire9;
        // wire159, still wire54 & wire121, is masked with ~wire62, XORed with wire81, taken as
        // wire38 & ~x and XORed with wire66. The result is kept for the wire61 chain, while
        // wire117 absorbs the wire106 term.
        this.state.wire159 = this.state.wire159 & ~this.state.wire62;
        this.state.wire159 = this.state.wire81 ^ this.state.wire159;
        this.state.wire159 = this.state.wire38 & ~this.state.wire159;
        this.state.wire159 = this.state.wire66 ^ this.state.wire159;
        this.state.wire106 = this.state.wire62 | this.state.wire106;
        this.state.wire106 = this.state.wire119 ^ this.state.wire106;
        this.state.wire117 = this.state.wire106 ^ this.state.wire117;
        // wire79 from the wire16 run is used as (wire62 & ~wire79) ^ wire154 and folded into
        // wire27. wire79 is then reused with wire0, wire62 and wire143, and must read wire143
        // before wire143 is redefined from wire33 and wire41.
        this.state.wire79 = this.state.wire62 & ~this.state.wire79;
        this.state.wire79 = this.state.wire154 ^ this.state.wire79;
        this.state.wire27 = this.state.wire79 ^ this.state.wire27;
        this.state.wire79 = this.state.wire0 & ~this.state.wire62;
        this.state.wire79 = this.state.wire143 ^ this.state.wire79;
        this.state.wire79 = this.state.wire38 & ~this.state.wire79;
        // (wire144 & ~wire62) ^ wire147 is folded into wire41. Afterwards wire144, wire147,
        // wire154, wire119 and wire66 each take wire33 & wire41, while wire143 and wire106 take
        // wire33 & ~wire41.
        this.state.wire144 = this.state.wire144 & ~this.state.wire62;
        this.state.wire144 = this.state.wire147 ^ this.state.wire144;
        this.state.wire41 = this.state.wire144 ^ this.state.wire41;
        this.state.wire144 = this.state.wire33 & this.state.wire41;
        this.state.wire147 = this.state.wire33 & this.state.wire41;
        this.state.wire143 = this.state.wire33 & ~this.state.wire41;
        this.state.wire154 = this.state.wire33 & this.state.wire41;
        this.state.wire106 = this.state.wire33 & ~this.state.wire41;
        // wire106 becomes wire41 ^ (wire33 & ~wire41), which is wire33 | wire41: with wire41 = 1
        // the result is 1, and with wire41 = 0 it equals wire33.
        this.state.wire106 = this.state.wire41 ^ this.state.wire106;
        this.state.wire119 = this.state.wire33 & this.state.wire41;
        this.state.wire66 = this.state.wire33 & this.state.wire41;
        // wire120, still the wire54/wire0 term, is OR-ed with wire62 and XORed with wire92, then
        // joins wire79. The result is masked by ~wire46, XORed with wire159 and folded into
        // wire61. wire79 is immediately reused as wire61 ^ wire31.
        this.state.wire120 = this.state.wire62 | this.state.wire120;
        this.state.wire120 = this.state.wire92 ^ this.state.wire120;
        this.state.wire79 = this.state.wire120 ^ this.state.wire79;
        this.state.wire79 = this.state.wire79 & ~this.state.wire46;
        this.state.wire79 = this.state.wire159 ^ this.state.wire79;
        this.state.wire61 = this.state.wire79 ^ this.state.wire61;
        this.state.wire79 = this.state.wire61 ^ this.state.wire31;
        // wire121 still holds wire0 & wire30. The chain through wire62, wire164, wire38, wire96,
        // wire46 and wire117 ends with wire59 XORed in, giving the wire121 that acts as a gate in
        // the wire43 run.
        this.state.wire121 = this.state.wire62 | this.state.wire121;
        this.state.wire121 = this.state.wire164 ^ this.state.wire121;
        this.state.wire121 = this.state.wire38 & ~this.state.wire121;
        this.state.wire121 = this.state.wire96 ^ this.state.wire121;
        this.state.wire121 = this.state.wire46 | this.state.wire121;
        this.state.wire121 = this.state.wire117 ^ this.state.wire121;
        this.state.wire121 = this.state.wire121 ^ this.state.wire59;
        // (wire118 | wire59) ^ wire75 is folded into wire52. The run after it combines wire52 with
        // wire28, wire36, wire44, wire6 and wire60.
        this.state.wire118 = this.state.wire118 | this.state.wire59;
        this.state.wire118 = this.state.wire75 ^ this.state.wire118;
        this.state.wire52 = this.state.wire118 ^ this.state.wire52;
        this.state.wire118 = this.state.wire28 | this.state.wire52;
        this.state.wire118 = this.state.wire36 & ~this.state.wire118;
        this.state.wire118 = this.state.wire52 ^ this.state.wire118;
        // wire75 = wire52 & ~wire28, and wire117 = wire52 & ~wire75, which is wire52 & wire28. For
        // wire52 = 1 and wire28 = 1, the first is 0 and the second is 1.
        this.state.wire75 = this.state.wire52 & ~this.state.wire28;
        this.state.wire117 = this.state.wire52 & ~this.state.wire75;
        this.state.wire96 = this.state.wire44 | this.state.wire117;
        this.state.wire164 = this.state.wire36 & this.state.wire75;
        this.state.wire164 = this.state.wire75 ^ this.state.wire164;
        // wire152 is built from wire75 and reads wire123 before wire123 is redefined as wire28 ^
        // wire52. Its final form is masked with ~wire60.
        this.state.wire152 = this.state.wire75 ^ this.state.wire152;
        this.state.wire152 = this.state.wire152 & ~this.state.wire44;
        this.state.wire152 = this.state.wire123 ^ this.state.wire152;
        this.state.wire152 = this.state.wire6 & this.state.wire152;
        // wire159 takes the same wire36 & wire75 product that wire164 started from. The XOR above
        // turned wire164 into wire75 & ~wire36, while wire159 keeps the plain product until
        // wire120 reads it.
        this.state.wire159 = this.state.wire36 & this.state.wire75;
        this.state.wire129 = this.state.wire75 ^ this.state.wire129;
        this.state.wire152 = this.state.wire129 ^ this.state.wire152;
        this.state.wire152 = this.state.wire152 & ~this.state.wire60;
        // wire129 = wire36 & ~wire52 is stored until it is XORed with wire123 after the wire3
        // fold.
        this.state.wire129 = this.state.wire36 & ~this.state.wire52;
        // wire102 becomes wire60 | (wire118 ^ (wire6 & (wire52 ^ ((wire52 ^ wire102) &
        // ~wire44)))).
        this.state.wire102 = this.state.wire52 ^ this.state.wire102;
        this.state.wire102 = this.state.wire102 & ~this.state.wire44;
        this.state.wire102 = this.state.wire52 ^ this.state.wire102;
        this.state.wire102 = this.state.wire6 & this.state.wire102;
        this.state.wire102 = this.state.wire118 ^ this.state.wire102;
        this.state.wire102 = this.state.wire60 | this.state.wire102;
        this.state.wire118 = this.state.wire52 & ~this.state.wire44;
        this.state.wire118 = this.state.wire164 ^ this.state.wire118;
        this.state.wire118 = this.state.wire6 & this.state.wire118;
        this.state.wire118 = this.state.wire112 ^ this.state.wire118;
        this.state.wire118 = this.state.wire60 | this.state.wire118;
        // wire112 = wire28 & ~wire52 is read by wire120, wire159 and wire92 before its own
        // rewrite. That rewrite ends as wire6 & ~((wire28 ^ (wire36 & wire112)) & wire44).
        this.state.wire112 = this.state.wire28 & ~this.state.wire52;
        this.state.wire120 = this.state.wire36 & ~this.state.wire112;
        this.state.wire120 = this.state.wire52 ^ this.state.wire120;
        this.state.wire120 = this.state.wire44 | this.state.wire120;
        this.state.wire120 = this.state.wire159 ^ this.state.wire120;
        this.state.wire120 = this.state.wire6 & this.state.wire120;
        this.state.wire159 = this.state.wire36 & ~this.state.wire112;
        this.state.wire159 = this.state.wire159 & ~this.state.wire44;
        this.state.wire92 = this.state.wire112 & ~this.state.wire44;
        this.state.wire112 = this.state.wire36 & this.state.wire112;
        this.state.wire112 = this.state.wire28 ^ this.state.wire112;
        this.state.wire112 = this.state.wire112 & this.state.wire44;
        this.state.wire112 = this.state.wire6 & ~this.state.wire112;
        // wire81 = wire28 & wire52 feeds wire135 first. wire81 is then rewritten as wire6 &
        // ((((wire81 ^ wire36) & wire44)) ^ wire123), and wire123 must be read here before it
        // changes.
        this.state.wire81 = this.state.wire28 & this.state.wire52;
        this.state.wire135 = this.state.wire36 & this.state.wire81;
        this.state.wire135 = this.state.wire52 ^ this.state.wire135;
        this.state.wire135 = this.state.wire135 & ~this.state.wire44;
        this.state.wire135 = this.state.wire164 ^ this.state.wire135;
        this.state.wire135 = this.state.wire6 & ~this.state.wire135;
        this.state.wire81 = this.state.wire81 ^ this.state.wire36;
        this.state.wire81 = this.state.wire81 & this.state.wire44;
        this.state.wire81 = this.state.wire123 ^ this.state.wire81;
        this.state.wire81 = this.state.wire6 & this.state.wire81;
        // wire123 = wire28 ^ wire52 and wire96 = wire123 ^ wire36 are the bases for the remaining
        // terms. The previous wire96, wire44 | wire117, is XORed with wire164 and into wire81
        // before it is replaced.
        this.state.wire123 = this.state.wire28 ^ this.state.wire52;
        this.state.wire164 = this.state.wire36 & ~this.state.wire123;
        this.state.wire164 = this.state.wire117 ^ this.state.wire164;
        this.state.wire96 = this.state.wire164 ^ this.state.wire96;
        this.state.wire81 = this.state.wire96 ^ this.state.wire81;
        this.state.wire96 = this.state.wire123 ^ this.state.wire36;
        this.state.wire164 = this.state.wire96 ^ this.state.wire44;
        // wire112, wire102 and wire3 close this result: wire3 absorbs wire102 ^ wire112. wire106
        // and wire102 immediately combine the new wire3 with the wire33/wire41 terms.
        this.state.wire112 = this.state.wire164 ^ this.state.wire112;
        this.state.wire102 = this.state.wire112 ^ this.state.wire102;
        this.state.wire3 = this.state.wire102 ^ this.state.wire3;
        this.state.wire106 = this.state.wire106 & ~this.state.wire3;
        this.state.wire102 = this.state.wire3 & this.state.wire33;
        // The wire129, wire159, wire135 and wire118 terms are XORed in sequence and folded into
        // wire5.
        this.state.wire129 = this.state.wire123 ^ this.state.wire129;
        this.state.wire159 = this.state.wire129 ^ this.state.wire159;
        this.state.wire135 = this.state.wire159 ^ this.state.wire135;
        this.state.wire118 = this.state.wire135 ^ this.state.wire118;
        this.state.wire5 = this.state.wire118 ^ this.state.wire5;
        // These are the combinations of the new wire5 with wire51. For wire5 = 1 and wire51 = 1
        // they give wire118 = 0, wire135 = 1, wire159 = 0, wire129 = 0, wire112 = 1 and wire164 =
        // 0. wire159 and wire129 both hold wire5 & ~wire51, and wire164 is wire51 & ~wire5. All of
        // them stay intact until the wire43 run.
        this.state.wire118 = this.state.wire5 ^ this.state.wire51;
        this.state.wire135 = this.state.wire5 | this.state.wire51;
        this.state.wire159 = this.state.wire135 & ~this.state.wire51;
        this.state.wire129 = this.state.wire5 & ~this.state.wire51;
        this.state.wire112 = this.state.wire51 & this.state.wire5;
        this.state.wire164 = this.state.wire51 & ~this.state.wire112;
        // wire117 is rebuilt from wire36 & wire123, combined through wire92, wire6, wire60 and
        // wire81, and folded into wire23. wire79 then clears its bits wherever wire23 is 1.
        this.state.wire117 = this.state.wire36 & this.state.wire123;
        this.state.wire117 = this.state.wire75 ^ this.state.wire117;
        this.state.wire92 = this.state.wire117 ^ this.state.wire92;
        this.state.wire117 = this.state.wire6 & this.state.wire92;
        this.state.wire117 = this.state.wire92 ^ this.state.wire117;
        this.state.wire117 = this.state.wire60 | this.state.wire117;
        this.state.wire117 = this.state.wire81 ^ this.state.wire117;
        this.state.wire23 = this.state.wire117 ^ this.state.wire23;
        this.state.wire79 = this.state.wire79 & ~this.state.wire23;
        // wire117 is reused again: wire123 ^ (wire36 & ~wire123) equals wire123 | wire36. It is
        // OR-ed with wire44, XORed with wire96, then with wire120 and wire152, and folded into
        // wire17.
        this.state.wire117 = this.state.wire36 & ~this.state.wire123;
        this.state.wire117 = this.state.wire123 ^ this.state.wire117;
        this.state.wire117 = this.state.wire44 | this.state.wire117;
        this.state.wire117 = this.state.wire96 ^ this.state.wire117;
        this.state.wire120 = this.state.wire117 ^ this.state.wire120;
        this.state.wire152 = this.state.wire120 ^ this.state.wire152;
        this.state.wire17 = this.state.wire152 ^ this.state.wire17;
        // wire127 = wire82 ^ (wire37 & ~wire127) reads wire82 before wire82 is rewritten from
        // wire58 | wire127. Together with the wire125 saved from the gated set, it is folded into
        // wire4.
        this.state.wire127 = this.state.wire37 & ~this.state.wire127;
        this.state.wire127 = this.state.wire82 ^ this.state.wire127;
        this.state.wire125 = this.state.wire127 ^ this.state.wire125;
        this.state.wire4 = this.state.wire125 ^ this.state.wire4;
        // wire149 = wire12 & ~(wire153 ^ (wire4 | wire149)) reads the old wire153 before wire153
        // becomes wire26 & wire4.
        this.state.wire149 = this.state.wire4 | this.state.wire149;
        this.state.wire149 = this.state.wire153 ^ this.state.wire149;
        this.state.wire149 = this.state.wire12 & ~this.state.wire149;
        // wire4 & ~wire153 reduces to wire4 & ~wire26. For wire4 = 1 and wire26 = 1, the product
        // wire153 is 1 and wire125 is 0.
        this.state.wire153 = this.state.wire26 & this.state.wire4;
        this.state.wire125 = this.state.wire4 & ~this.state.wire153;
        this.state.wire127 = this.state.wire42 | this.state.wire125;
        this.state.wire127 = this.state.wire153 ^ this.state.wire127;
        this.state.wire82 = this.state.wire58 | this.state.wire127;
        this.state.wire152 = this.state.wire58 | this.state.wire125;
        this.state.wire73 = this.state.wire125 ^ this.state.wire73;
        this.state.wire125 = this.state.wire125 ^ this.state.wire42;
        // wire42 | wire153 is formed three times because each copy is consumed differently: once
        // XORed with wire4 for wire99, once reduced with wire153 to wire42 & ~wire153 and OR-ed
        // with wire58, and once kept in wire117.
        this.state.wire120 = this.state.wire42 | this.state.wire153;
        this.state.wire120 = this.state.wire4 ^ this.state.wire120;
        this.state.wire99 = this.state.wire153 ^ this.state.wire99;
        this.state.wire99 = this.state.wire58 | this.state.wire99;
        this.state.wire99 = this.state.wire120 ^ this.state.wire99;
        this.state.wire120 = this.state.wire42 | this.state.wire153;
        this.state.wire120 = this.state.wire153 ^ this.state.wire120;
        this.state.wire120 = this.state.wire58 | this.state.wire120;
        this.state.wire117 = this.state.wire42 | this.state.wire153;
        // wire101, wire158, wire103, wire134, wire98 and wire100 are each combined with wire4 by
        // AND, AND-NOT or OR. The old value of each must be read before that field is rewritten.
        this.state.wire96 = this.state.wire101 & this.state.wire4;
        this.state.wire96 = this.state.wire158 ^ this.state.wire96;
        this.state.wire96 = this.state.wire12 & ~this.state.wire96;
        this.state.wire123 = this.state.wire4 & ~this.state.wire42;
        this.state.wire81 = this.state.wire58 | this.state.wire123;
        this.state.wire81 = this.state.wire125 ^ this.state.wire81;
        this.state.wire101 = this.state.wire101 & ~this.state.wire4;
        this.state.wire101 = this.state.wire137 ^ this.state.wire101;
        this.state.wire149 = this.state.wire101 ^ this.state.wire149;
        this.state.wire158 = this.state.wire4 | this.state.wire158;
        this.state.wire158 = this.state.wire116 ^ this.state.wire158;
        this.state.wire116 = this.state.wire26 & ~this.state.wire4;
        this.state.wire103 = this.state.wire4 | this.state.wire103;
        this.state.wire103 = this.state.wire146 ^ this.state.wire103;
        this.state.wire96 = this.state.wire103 ^ this.state.wire96;
        this.state.wire134 = this.state.wire134 & this.state.wire4;
        this.state.wire134 = this.state.wire137 ^ this.state.wire134;
        // wire137 was read in its old form by wire101 and wire134 just above. It now becomes
        // wire26 ^ wire4 and is read by wire117, wire103 and wire101.
        this.state.wire137 = this.state.wire26 ^ this.state.wire4;
        this.state.wire117 = this.state.wire137 ^ this.state.wire117;
        this.state.wire117 = this.state.wire117 & ~this.state.wire58;
        this.state.wire103 = this.state.wire137 & ~this.state.wire42;
        this.state.wire101 = this.state.wire42 | this.state.wire137;
        this.state.wire101 = this.state.wire116 ^ this.state.wire101;
        this.state.wire72 = this.state.wire101 ^ this.state.wire72;
        this.state.wire101 = this.state.wire137 & ~this.state.wire42;
        this.state.wire101 = this.state.wire26 ^ this.state.wire101;
        this.state.wire98 = this.state.wire98 & ~this.state.wire4;
        this.state.wire98 = this.state.wire146 ^ this.state.wire98;
        this.state.wire98 = this.state.wire12 & this.state.wire98;
        this.state.wire98 = this.state.wire158 ^ this.state.wire98;
        // The wire98 term is split against wire58 both ways. wire58 & ~wire98 goes into wire63,
        // and wire98 & ~wire58 goes into wire53, each XORed with wire149 first.
        this.state.wire158 = this.state.wire58 & ~this.state.wire98;
        this.state.wire158 = this.state.wire149 ^ this.state.wire158;
        this.state.wire63 = this.state.wire158 ^ this.state.wire63;
        this.state.wire98 = this.state.wire98 & ~this.state.wire58;
        this.state.wire98 = this.state.wire149 ^ this.state.wire98;
        this.state.wire53 = this.state.wire98 ^ this.state.wire53;
        // wire98, wire149 and wire158 take wire53 | wire29, and wire158 is then reduced to wire53
        // & ~wire29. wire146 is redefined as wire29 ^ wire53 after its last reads in the wire4
        // steps above.
        this.state.wire98 = this.state.wire53 | this.state.wire29;
        this.state.wire149 = this.state.wire53 | this.state.wire29;
        this.state.wire158 = this.state.wire53 | this.state.wire29;
        this.state.wire158 = this.state.wire29 ^ this.state.wire158;
        this.state.wire146 = this.state.wire29 ^ this.state.wire53;
        this.state.wire100 = this.state.wire100 & ~this.state.wire4;
        this.state.wire100 = this.state.wire162 ^ this.state.wire100;
        this.state.wire100 = this.state.wire12 & this.state.wire100;
        // wire100 is used twice with wire58: through OR for the wire35 fold and through AND for
        // the wire49 fold. The wire35 steps must run before wire100 is masked.
        this.state.wire100 = this.state.wire134 ^ this.state.wire100;
        this.state.wire134 = this.state.wire58 | this.state.wire100;
        this.state.wire134 = this.state.wire96 ^ this.state.wire134;
        this.state.wire35 = this.state.wire134 ^ this.state.wire35;
        // These combine wire35 with wire3 and wire11. wire162 becomes wire3 & ~(wire3 & ~wire35),
        // which is wire3 & wire35 and equal to wire116, after its old value was read in the
        // wire100 chain. For wire35 = 1 and wire3 = 0 they give wire134 = 0, wire162 = 0, wire125
        // = 1, wire92 = 1, wire91 = 1 and wire163 = 1.
        this.state.wire134 = this.state.wire3 & ~this.state.wire35;
        this.state.wire162 = this.state.wire3 & ~this.state.wire134;
        this.state.wire116 = this.state.wire35 & this.state.wire3;
        this.state.wire125 = this.state.wire35 & ~this.state.wire3;
        this.state.wire92 = this.state.wire3 | this.state.wire125;
        this.state.wire75 = this.state.wire125 & this.state.wire11;
        this.state.wire108 = this.state.wire125 & this.state.wire11;
        this.state.wire91 = this.state.wire35 ^ this.state.wire3;
        this.state.wire163 = this.state.wire35 | this.state.wire3;
        this.state.wire87 = this.state.wire11 & ~this.state.wire163;
        this.state.wire126 = this.state.wire11 & ~this.state.wire163;
        this.state.wire161 = this.state.wire163 & this.state.wire11;
        this.state.wire100 = this.state.wire100 & this.state.wire58;
        this.state.wire100 = this.state.wire96 ^ this.state.wire100;
        this.state.wire49 = this.state.wire100 ^ this.state.wire49;
        // wire100 is reused for terms over wire4, wire26 and wire42 that finish wire120, wire117
        // and wire82.
        this.state.wire100 = this.state.wire4 & ~this.state.wire42;
        this.state.wire100 = this.state.wire137 ^ this.state.wire100;
        this.state.wire120 = this.state.wire100 ^ this.state.wire120;
        // wire100 = wire4 & ~wire26. wire155 = wire100 ^ (wire100 & ~wire42) is wire100 & wire42.
        // wire96 and then wire100 itself take wire100 & ~wire42, with wire100 overwritten last.
        this.state.wire100 = this.state.wire4 & ~this.state.wire26;
        this.state.wire96 = this.state.wire100 & ~this.state.wire42;
        this.state.wire96 = this.state.wire153 ^ this.state.wire96;
        this.state.wire155 = this.state.wire100 & ~this.state.wire42;
        this.state.wire155 = this.state.wire100 ^ this.state.wire155;
        this.state.wire117 = this.state.wire155 ^ this.state.wire117;
        this.state.wire100 = this.state.wire100 & ~this.state.wire42;
        this.state.wire100 = this.state.wire137 ^ this.state.wire100;
        this.state.wire82 = this.state.wire100 ^ this.state.wire82;
        this.state.wire100 = this.state.wire4 & ~this.state.wire42;
        this.state.wire100 = this.state.wire153 ^ this.state.wire100;
        this.state.wire100 = this.state.wire100 & ~this.state.wire58;
        // wire153 switches from wire26 & wire4 to wire4 | wire26, so every use of the AND form
        // must precede this line. wire137 then reduces to wire153 & wire42, and wire123 to wire42
        // & ~wire153.
        this.state.wire153 = this.state.wire4 | this.state.wire26;
        this.state.wire100 = this.state.wire153 ^ this.state.wire100;
        this.state.wire137 = this.state.wire153 & ~this.state.wire42;
        this.state.wire137 = this.state.wire153 ^ this.state.wire137;
        this.state.wire137 = this.state.wire58 & this.state.wire137;
        this.state.wire137 = this.state.wire123 ^ this.state.wire137;
        this.state.wire123 = this.state.wire42 | this.state.wire153;
        this.state.wire123 = this.state.wire153 ^ this.state.wire123;
        this.state.wire155 = this.state.wire58 | this.state.wire123;
        this.state.wire155 = this.state.wire127 ^ this.state.wire155;
        this.state.wire152 = this.state.wire123 ^ this.state.wire152;
        this.state.wire127 = this.state.wire123 & this.state.wire58;
        // wire153 & ~wire4 equals wire26 & ~wire4. It is XORed into wire85 and wire127, then OR-ed
        // with wire58 and XORed with wire123 for use once wire34 is updated.
        this.state.wire132 = this.state.wire153 & ~this.state.wire4;
        this.state.wire85 = this.state.wire132 ^ this.state.wire85;
        this.state.wire127 = this.state.wire132 ^ this.state.wire127;
        this.state.wire132 = this.state.wire58 | this.state.wire132;
        this.state.wire132 = this.state.wire123 ^ this.state.wire132;
        this.state.wire103 = this.state.wire153 ^ this.state.wire103;
        this.state.wire103 = this.state.wire58 | this.state.wire103;
        this.state.wire103 = this.state.wire73 ^ this.state.wire103;
        // The last wire37-gated term, wire88 ^ (wire37 & ~wire93), joins wire74, which has held
        // its gated value since the wire37 run. The result is folded into wire2.
        this.state.wire93 = this.state.wire37 & ~this.state.wire93;
        this.state.wire93 = this.state.wire88 ^ this.state.wire93;
        this.state.wire74 = this.state.wire93 ^ this.state.wire74;
        this.state.wire2 = this.state.wire74 ^ this.state.wire2;
        // After wire2 changes, many terms combine it with wire40, wire24, wire32 and wire10, and
        // with the wire13, wire95, wire122 and wire67 saved after the wire40 fold.
        this.state.wire74 = this.state.wire26 & ~this.state.wire2;
        this.state.wire74 = this.state.wire2 ^ this.state.wire74;
        this.state.wire93 = this.state.wire2 & ~this.state.wire40;
        this.state.wire88 = this.state.wire2 ^ this.state.wire40;
        this.state.wire73 = this.state.wire2 & ~this.state.wire24;
        this.state.wire153 = this.state.wire73 & ~this.state.wire40;
        this.state.wire122 = this.state.wire73 ^ this.state.wire122;
        this.state.wire122 = this.state.wire32 & ~this.state.wire122;
        this.state.wire73 = this.state.wire2 & ~this.state.wire10;
        this.state.wire123 = this.state.wire40 | this.state.wire2;
        // wire138 = wire24 & wire2, and wire2 & ~wire138 reduces to wire2 & ~wire24. wire89,
        // wire153 and wire107 are derived from wire138 before it is reused as wire2 & ~wire40.
        this.state.wire138 = this.state.wire24 & this.state.wire2;
        this.state.wire89 = this.state.wire138 & ~this.state.wire40;
        this.state.wire153 = this.state.wire138 ^ this.state.wire153;
        this.state.wire153 = this.state.wire32 | this.state.wire153;
        this.state.wire123 = this.state.wire138 ^ this.state.wire123;
        this.state.wire123 = this.state.wire123 ^ this.state.wire32;
        this.state.wire150 = this.state.wire2 & ~this.state.wire138;
        this.state.wire111 = this.state.wire40 | this.state.wire150;
        this.state.wire110 = this.state.wire111 & ~this.state.wire32;
        this.state.wire111 = this.state.wire111 | this.state.wire32;
        this.state.wire93 = this.state.wire150 ^ this.state.wire93;
        this.state.wire107 = this.state.wire138 & ~this.state.wire32;
        this.state.wire78 = this.state.wire2 & ~this.state.wire32;
        // wire114 goes through four forms in turn: wire24 & ~wire2, then wire24 | wire2, then
        // wire40 | that, then OR wire32. wire115, wire131, wire95, wire122 and wire107 each read
        // whichever form is current at their step.
        this.state.wire114 = this.state.wire24 & ~this.state.wire2;
        this.state.wire115 = this.state.wire114 & ~this.state.wire40;
        this.state.wire131 = this.state.wire114 & ~this.state.wire40;
        this.state.wire131 = this.state.wire2 ^ this.state.wire131;
        this.state.wire131 = this.state.wire32 & this.state.wire131;
        this.state.wire131 = this.state.wire150 ^ this.state.wire131;
        this.state.wire95 = this.state.wire114 ^ this.state.wire95;
        this.state.wire95 = this.state.wire95 & ~this.state.wire32;
        this.state.wire114 = this.state.wire24 | this.state.wire2;
        this.state.wire115 = this.state.wire114 ^ this.state.wire115;
        this.state.wire78 = this.state.wire115 ^ this.state.wire78;
        this.state.wire115 = this.state.wire40 | this.state.wire114;
        this.state.wire115 = this.state.wire138 ^ this.state.wire115;
        this.state.wire115 = this.state.wire115 | this.state.wire32;
        this.state.wire115 = this.state.wire114 ^ this.state.wire115;
        this.state.wire114 = this.state.wire40 | this.state.wire114;
        this.state.wire122 = this.state.wire114 ^ this.state.wire122;
        this.state.wire107 = this.state.wire114 ^ this.state.wire107;
        this.state.wire114 = this.state.wire114 | this.state.wire32;
        this.state.wire138 = this.state.wire2 & ~this.state.wire40;
        this.state.wire69 = this.state.wire138 & ~this.state.wire32;
        this.state.wire69 = this.state.wire88 ^ this.state.wire69;
        // wire88 = wire24 ^ wire2 is read by wire70, wire145, wire13, wire67 and wire89, then
        // XORed with wire40 for wire110.
        this.state.wire88 = this.state.wire24 ^ this.state.wire2;
        this.state.wire70 = this.state.wire40 | this.state.wire88;
        this.state.wire70 = this.state.wire70 | this.state.wire32;
        this.state.wire145 = this.state.wire40 | this.state.wire88;
        this.state.wire145 = this.state.wire2 ^ this.state.wire145;
        this.state.wire70 = this.state.wire145 ^ this.state.wire70;
        // wire13, which holds wire24 & ~wire40, is XORed with wire88 and read by wire114 before
        // wire13 is rebuilt as wire138 ^ (wire32 & wire88 & ~wire40).
        this.state.wire13 = this.state.wire88 ^ this.state.wire13;
        this.state.wire114 = this.state.wire13 ^ this.state.wire114;
        this.state.wire13 = this.state.wire88 & ~this.state.wire40;
        this.state.wire13 = this.state.wire32 & this.state.wire13;
        this.state.wire13 = this.state.wire138 ^ this.state.wire13;
        this.state.wire67 = this.state.wire88 ^ this.state.wire67;
        this.state.wire95 = this.state.wire67 ^ this.state.wire95;
        this.state.wire89 = this.state.wire88 ^ this.state.wire89;
        this.state.wire153 = this.state.wire89 ^ this.state.wire153;
        this.state.wire88 = this.state.wire88 ^ this.state.wire40;
        this.state.wire110 = this.state.wire88 ^ this.state.wire110;
        // This gate uses ~wire37 instead of wire37, so wire113 keeps its bits only where wire37 is
        // 0. The result masks out wire130's bits and is XORed with wire140; wire59 selects bits of
        // that to XOR with wire18, and the outcome is folded into wire34.
        this.state.wire113 = this.state.wire113 & ~this.state.wire37;
        this.state.wire113 = this.state.wire133 ^ this.state.wire113;
        this.state.wire130 = this.state.wire113 & ~this.state.wire130;
        this.state.wire130 = this.state.wire140 ^ this.state.wire130;
        this.state.wire140 = this.state.wire59 & this.state.wire130;
        this.state.wire140 = this.state.wire18 ^ this.state.wire140;
        this.state.wire34 = this.state.wire140 ^ this.state.wire34;
        // After wire34 changes, its combinations with wire26, wire2 and wire10 are built, many
        // gated by wire86 or masked with wire105. They feed the folds into wire47, wire21 and
        // wire39, and later into wire43 and wire45.
        this.state.wire103 = this.state.wire34 | this.state.wire103;
        this.state.wire103 = this.state.wire85 ^ this.state.wire103;
        this.state.wire132 = this.state.wire132 & ~this.state.wire34;
        this.state.wire132 = this.state.wire127 ^ this.state.wire132;
        this.state.wire132 = this.state.wire50 & ~this.state.wire132;
        this.state.wire127 = this.state.wire26 & this.state.wire34;
        this.state.wire85 = this.state.wire127 & ~this.state.wire10;
        // wire140 = wire34 | wire2, and wire140 & ~wire2 reduces to wire34 & ~wire2. wire88,
        // wire89 and wire133 all take wire26 & ~wire133, with wire133 overwritten last.
        this.state.wire140 = this.state.wire34 | this.state.wire2;
        this.state.wire113 = this.state.wire140 | this.state.wire10;
        this.state.wire133 = this.state.wire140 & ~this.state.wire2;
        this.state.wire88 = this.state.wire26 & ~this.state.wire133;
        this.state.wire89 = this.state.wire26 & ~this.state.wire133;
        this.state.wire133 = this.state.wire26 & ~this.state.wire133;
        this.state.wire133 = this.state.wire2 ^ this.state.wire133;
        this.state.wire133 = this.state.wire133 & ~this.state.wire10;
        this.state.wire67 = this.state.wire26 & ~this.state.wire140;
        this.state.wire67 = this.state.wire10 | this.state.wire67;
        // wire138 = wire2 & wire34 feeds wire89, and also wire157, which becomes wire2 & ~wire34.
        // wire71 becomes wire138 & ~wire26 through the x ^ (wire26 & x) pair.
        this.state.wire138 = this.state.wire2 & this.state.wire34;
        this.state.wire89 = this.state.wire138 ^ this.state.wire89;
        this.state.wire145 = this.state.wire89 & ~this.state.wire10;
        this.state.wire157 = this.state.wire2 & ~this.state.wire138;
        this.state.wire71 = this.state.wire26 & this.state.wire138;
        this.state.wire71 = this.state.wire138 ^ this.state.wire71;
        this.state.wire113 = this.state.wire71 ^ this.state.wire113;
        // wire152 from the wire4 steps is masked by ~wire34, XORed with wire81, gated as wire50 &
        // ~x, XORed with wire103 and folded into wire47. wire152 is then reused as wire47 &
        // wire65.
        this.state.wire152 = this.state.wire152 & ~this.state.wire34;
        this.state.wire152 = this.state.wire81 ^ this.state.wire152;
        this.state.wire152 = this.state.wire50 & ~this.state.wire152;
        this.state.wire152 = this.state.wire103 ^ this.state.wire152;
        this.state.wire47 = this.state.wire152 ^ this.state.wire47;
        this.state.wire152 = this.state.wire47 & this.state.wire65;
        this.state.wire101 = this.state.wire101 & ~this.state.wire34;
        this.state.wire101 = this.state.wire137 ^ this.state.wire101;
        this.state.wire101 = this.state.wire50 & ~this.state.wire101;
        // wire137 = wire34 & ~wire2 is read several times. wire103 is built from it and gated by
        // wire86, and the same wire26 & wire137 product is recomputed for wire113.
        this.state.wire137 = this.state.wire34 & ~this.state.wire2;
        this.state.wire103 = this.state.wire26 & this.state.wire137;
        this.state.wire103 = this.state.wire138 ^ this.state.wire103;
        this.state.wire85 = this.state.wire103 ^ this.state.wire85;
        this.state.wire85 = this.state.wire86 & this.state.wire85;
        this.state.wire85 = this.state.wire113 ^ this.state.wire85;
        this.state.wire85 = this.state.wire85 & ~this.state.wire105;
        this.state.wire103 = this.state.wire86 & this.state.wire103;
        this.state.wire113 = this.state.wire26 & this.state.wire137;
        this.state.wire113 = this.state.wire140 ^ this.state.wire113;
        this.state.wire113 = this.state.wire113 | this.state.wire10;
        this.state.wire113 = this.state.wire74 ^ this.state.wire113;
        this.state.wire113 = this.state.wire86 & ~this.state.wire113;
        this.state.wire96 = this.state.wire34 | this.state.wire96;
        this.state.wire96 = this.state.wire120 ^ this.state.wire96;
        this.state.wire101 = this.state.wire96 ^ this.state.wire101;
        this.state.wire21 = this.state.wire101 ^ this.state.wire21;
        // wire101 = wire5 ^ wire21, and two copies of wire29 & ~wire101 follow. wire5 ^ (wire21 &
        // ~wire5) reduces to wire5 | wire21.
        this.state.wire101 = this.state.wire5 ^ this.state.wire21;
        this.state.wire96 = this.state.wire29 & ~this.state.wire101;
        this.state.wire101 = this.state.wire29 & ~this.state.wire101;
        this.state.wire120 = this.state.wire21 & ~this.state.wire5;
        this.state.wire120 = this.state.wire5 ^ this.state.wire120;
        // wire26 & ~wire34 is computed twice because the first copy is XORed with wire138 and the
        // second with wire2.
        this.state.wire74 = this.state.wire26 & ~this.state.wire34;
        this.state.wire74 = this.state.wire138 ^ this.state.wire74;
        this.state.wire145 = this.state.wire74 ^ this.state.wire145;
        this.state.wire145 = this.state.wire86 & ~this.state.wire145;
        this.state.wire74 = this.state.wire26 & ~this.state.wire34;
        this.state.wire74 = this.state.wire2 ^ this.state.wire74;
        this.state.wire74 = this.state.wire74 & ~this.state.wire10;
        this.state.wire74 = this.state.wire89 ^ this.state.wire74;
        this.state.wire74 = this.state.wire86 & this.state.wire74;
        // wire89 = wire2 & ~wire34 is read by wire138 and wire140, then narrowed to wire26 &
        // wire89, before the field is reused as wire34 ^ wire2.
        this.state.wire89 = this.state.wire2 & ~this.state.wire34;
        this.state.wire138 = this.state.wire26 & this.state.wire89;
        this.state.wire138 = this.state.wire34 ^ this.state.wire138;
        this.state.wire138 = this.state.wire138 | this.state.wire10;
        this.state.wire140 = this.state.wire89 ^ this.state.wire26;
        this.state.wire81 = this.state.wire10 & this.state.wire140;
        this.state.wire81 = this.state.wire127 ^ this.state.wire81;
        this.state.wire81 = this.state.wire86 & this.state.wire81;
        this.state.wire127 = this.state.wire140 & ~this.state.wire10;
        this.state.wire73 = this.state.wire140 ^ this.state.wire73;
        this.state.wire74 = this.state.wire73 ^ this.state.wire74;
        this.state.wire74 = this.state.wire74 & ~this.state.wire105;
        this.state.wire89 = this.state.wire26 & this.state.wire89;
        this.state.wire138 = this.state.wire89 ^ this.state.wire138;
        this.state.wire138 = this.state.wire86 & this.state.wire138;
        // wire89 = wire34 ^ wire2 is read by wire73, wire127 and wire67, and by the closing wire26
        // & wire89 step. It must keep this value until the end of the method.
        this.state.wire89 = this.state.wire34 ^ this.state.wire2;
        this.state.wire73 = this.state.wire26 & ~this.state.wire89;
        this.state.wire73 = this.state.wire137 ^ this.state.wire73;
        this.state.wire73 = this.state.wire10 & this.state.wire73;
        this.state.wire73 = this.state.wire71 ^ this.state.wire73;
        this.state.wire73 = this.state.wire86 & ~this.state.wire73;
        this.state.wire127 = this.state.wire89 ^ this.state.wire127;
        this.state.wire81 = this.state.wire127 ^ this.state.wire81;
        this.state.wire81 = this.state.wire81 | this.state.wire105;
        // wire127 = wire89 ^ wire10 closes the chain. wire145 and wire74 absorb it, and the result
        // is folded into wire39.
        this.state.wire127 = this.state.wire89 ^ this.state.wire10;
        this.state.wire145 = this.state.wire127 ^ this.state.wire145;
        this.state.wire74 = this.state.wire145 ^ this.state.wire74;
        this.state.wire39 = this.state.wire74 ^ this.state.wire39;
        // After wire39 changes, a long run combines it with wire31, wire47, wire61, wire63 and
        // wire23, and with the wire31/wire55 terms. ORs such as wire39 | wire31 and wire39 |
        // wire61 are recomputed because each earlier copy is consumed by its own chain.
        this.state.wire74 = this.state.wire39 | this.state.wire31;
        this.state.wire74 = this.state.wire74 & ~this.state.wire47;
        this.state.wire145 = this.state.wire31 & ~this.state.wire39;
        this.state.wire152 = this.state.wire145 ^ this.state.wire152;
        this.state.wire152 = this.state.wire63 & ~this.state.wire152;
        // wire145 = (wire39 | wire31) ^ wire65 is ANDed with wire47 into both wire127 and wire145,
        // with wire145 overwritten last.
        this.state.wire145 = this.state.wire39 | this.state.wire31;
        this.state.wire145 = this.state.wire65 ^ this.state.wire145;
        this.state.wire127 = this.state.wire145 & this.state.wire47;
        this.state.wire145 = this.state.wire145 & this.state.wire47;
        this.state.wire71 = this.state.wire39 | this.state.wire31;
        this.state.wire71 = this.state.wire151 ^ this.state.wire71;
        this.state.wire137 = this.state.wire47 & ~this.state.wire71;
        this.state.wire136 = this.state.wire39 | this.state.wire136;
        this.state.wire136 = this.state.wire31 ^ this.state.wire136;
        // wire61 ^ (wire61 & ~wire39) reduces to wire61 & wire39. wire160 and wire94 then mask it
        // with ~wire31 and ~wire23.
        this.state.wire128 = this.state.wire61 & ~this.state.wire39;
        this.state.wire128 = this.state.wire61 ^ this.state.wire128;
        this.state.wire160 = this.state.wire128 & ~this.state.wire31;
        this.state.wire94 = this.state.wire128 & ~this.state.wire23;
        this.state.wire68 = this.state.wire65 & ~this.state.wire39;
        this.state.wire68 = this.state.wire97 ^ this.state.wire68;
        this.state.wire145 = this.state.wire68 ^ this.state.wire145;
        this.state.wire145 = this.state.wire63 & ~this.state.wire145;
        // (wire39 | wire61) ^ wire61 equals wire39 & ~wire61. wire76 and wire68 both take it ANDed
        // with wire31.
        this.state.wire68 = this.state.wire39 | this.state.wire61;
        this.state.wire68 = this.state.wire61 ^ this.state.wire68;
        this.state.wire76 = this.state.wire68 & this.state.wire31;
        this.state.wire68 = this.state.wire68 & this.state.wire31;
        // wire141 still holds wire55 & ~wire31. wire64 = wire39 | wire141 is read by wire80 and
        // wire127 before wire64 is reused.
        this.state.wire64 = this.state.wire39 | this.state.wire141;
        this.state.wire80 = this.state.wire47 | this.state.wire64;
        this.state.wire80 = this.state.wire71 ^ this.state.wire80;
        this.state.wire152 = this.state.wire80 ^ this.state.wire152;
        this.state.wire127 = this.state.wire64 ^ this.state.wire127;
        this.state.wire127 = this.state.wire63 & ~this.state.wire127;
        this.state.wire141 = this.state.wire39 | this.state.wire141;
        this.state.wire141 = this.state.wire65 ^ this.state.wire141;
        this.state.wire137 = this.state.wire141 ^ this.state.wire137;
        this.state.wire64 = this.state.wire31 & ~this.state.wire39;
        this.state.wire64 = this.state.wire142 ^ this.state.wire64;
        this.state.wire64 = this.state.wire64 & ~this.state.wire47;
        this.state.wire64 = this.state.wire141 ^ this.state.wire64;
        this.state.wire64 = this.state.wire63 & this.state.wire64;
        this.state.wire80 = this.state.wire77 & ~this.state.wire39;
        this.state.wire80 = this.state.wire55 ^ this.state.wire80;
        this.state.wire74 = this.state.wire80 ^ this.state.wire74;
        this.state.wire145 = this.state.wire74 ^ this.state.wire145;
        this.state.wire74 = this.state.wire77 & ~this.state.wire39;
        this.state.wire71 = this.state.wire39 | this.state.wire61;
        this.state.wire71 = this.state.wire31 & ~this.state.wire71;
        this.state.wire71 = this.state.wire23 | this.state.wire71;
        this.state.wire124 = this.state.wire39 | this.state.wire65;
        this.state.wire56 = this.state.wire39 | this.state.wire97;
        this.state.wire56 = this.state.wire151 ^ this.state.wire56;
        this.state.wire56 = this.state.wire47 & ~this.state.wire56;
        this.state.wire56 = this.state.wire124 ^ this.state.wire56;
        this.state.wire64 = this.state.wire56 ^ this.state.wire64;
        // wire65 is XORed with wire39 and masked by wire47 here. Its earlier reads in this run,
        // for wire145, wire68, wire141 and wire124, must come first.
        this.state.wire65 = this.state.wire65 ^ this.state.wire39;
        this.state.wire65 = this.state.wire65 & this.state.wire47;
        // (wire39 | wire97) ^ wire97 reduces to wire39 & ~wire97. For wire39 = 1 and wire97 = 1 it
        // gives 0.
        this.state.wire56 = this.state.wire39 | this.state.wire97;
        this.state.wire56 = this.state.wire97 ^ this.state.wire56;
        this.state.wire65 = this.state.wire56 ^ this.state.wire65;
        this.state.wire65 = this.state.wire63 & this.state.wire65;
        this.state.wire124 = this.state.wire56 & ~this.state.wire47;
        this.state.wire124 = this.state.wire141 ^ this.state.wire124;
        this.state.wire127 = this.state.wire124 ^ this.state.wire127;
        // wire77 is masked by ~wire39 and XORed with wire151, which still holds wire55 & wire31,
        // before wire151 is reused.
        this.state.wire77 = this.state.wire77 & ~this.state.wire39;
        this.state.wire77 = this.state.wire151 ^ this.state.wire77;
        this.state.wire151 = this.state.wire47 & ~this.state.wire77;
        this.state.wire151 = this.state.wire136 ^ this.state.wire151;
        this.state.wire136 = this.state.wire39 | this.state.wire55;
        this.state.wire136 = this.state.wire47 & ~this.state.wire136;
        this.state.wire136 = this.state.wire80 ^ this.state.wire136;
        this.state.wire65 = this.state.wire136 ^ this.state.wire65;
        this.state.wire136 = this.state.wire39 | this.state.wire61;
        this.state.wire80 = this.state.wire47 & ~this.state.wire39;
        this.state.wire80 = this.state.wire74 ^ this.state.wire80;
        this.state.wire80 = this.state.wire63 & ~this.state.wire80;
        this.state.wire80 = this.state.wire151 ^ this.state.wire80;
        // wire151 is reused as wire61 ^ wire39, which is read by wire160 and wire142.
        this.state.wire151 = this.state.wire61 ^ this.state.wire39;
        this.state.wire160 = this.state.wire151 ^ this.state.wire160;
        this.state.wire160 = this.state.wire23 | this.state.wire160;
        // wire97 still holds wire31 & ~wire55. It is XORed with wire39, ANDed with wire47, XORed
        // with wire56, masked as wire63 & ~x and combined with wire137.
        this.state.wire97 = this.state.wire97 ^ this.state.wire39;
        this.state.wire97 = this.state.wire97 & this.state.wire47;
        this.state.wire97 = this.state.wire56 ^ this.state.wire97;
        this.state.wire97 = this.state.wire63 & ~this.state.wire97;
        this.state.wire97 = this.state.wire137 ^ this.state.wire97;
        // wire142 still holds wire55 & ~wire31. It is read by wire137, then rewritten in two
        // stages using wire39, wire31, wire47, wire61, wire151 and wire23.
        this.state.wire137 = this.state.wire142 ^ this.state.wire39;
        this.state.wire137 = this.state.wire47 & ~this.state.wire137;
        this.state.wire137 = this.state.wire77 ^ this.state.wire137;
        this.state.wire137 = this.state.wire63 & this.state.wire137;
        this.state.wire142 = this.state.wire142 & ~this.state.wire39;
        this.state.wire142 = this.state.wire31 ^ this.state.wire142;
        this.state.wire142 = this.state.wire47 & ~this.state.wire142;
        this.state.wire137 = this.state.wire142 ^ this.state.wire137;
        this.state.wire142 = this.state.wire61 & ~this.state.wire39;
        this.state.wire142 = this.state.wire31 | this.state.wire142;
        this.state.wire142 = this.state.wire151 ^ this.state.wire142;
        this.state.wire142 = this.state.wire23 | this.state.wire142;
        // The wire34-run terms wire88, wire67, wire113, wire138 and wire81 are now closed, and the
        // result is folded into wire43.
        this.state.wire88 = this.state.wire89 ^ this.state.wire88;
        this.state.wire67 = this.state.wire88 ^ this.state.wire67;
        this.state.wire113 = this.state.wire67 ^ this.state.wire113;
        this.state.wire67 = this.state.wire10 & this.state.wire89;
        this.state.wire67 = this.state.wire140 ^ this.state.wire67;
        this.state.wire138 = this.state.wire67 ^ this.state.wire138;
        this.state.wire81 = this.state.wire138 ^ this.state.wire81;
        this.state.wire43 = this.state.wire81 ^ this.state.wire43;
        // After wire43 changes, terms combine it with wire5, wire51, wire112, wire118, wire121,
        // wire35 and wire27. The wire5/wire51 combinations set after the wire5 fold are still
        // intact here and serve as inputs.
        this.state.wire81 = this.state.wire135 & ~this.state.wire43;
        this.state.wire138 = this.state.wire135 & ~this.state.wire43;
        this.state.wire138 = this.state.wire159 ^ this.state.wire138;
        this.state.wire67 = this.state.wire121 & this.state.wire138;
        this.state.wire140 = this.state.wire112 & ~this.state.wire43;
        this.state.wire140 = this.state.wire121 & this.state.wire140;
        this.state.wire88 = this.state.wire129 & ~this.state.wire43;
        this.state.wire88 = this.state.wire164 ^ this.state.wire88;
        this.state.wire88 = this.state.wire35 & ~this.state.wire88;
        // wire5 & ~wire43 is formed several times, and each copy is XORed with a different
        // partner: wire51, wire135, wire159 or wire118.
        this.state.wire77 = this.state.wire43 | this.state.wire5;
        this.state.wire77 = this.state.wire51 ^ this.state.wire77;
        this.state.wire77 = this.state.wire121 & this.state.wire77;
        this.state.wire56 = this.state.wire5 & ~this.state.wire43;
        this.state.wire56 = this.state.wire51 ^ this.state.wire56;
        this.state.wire74 = this.state.wire5 & ~this.state.wire43;
        this.state.wire74 = this.state.wire135 ^ this.state.wire74;
        this.state.wire74 = this.state.wire121 & this.state.wire74;
        this.state.wire124 = this.state.wire5 & ~this.state.wire43;
        this.state.wire124 = this.state.wire159 ^ this.state.wire124;
        this.state.wire74 = this.state.wire124 ^ this.state.wire74;
        this.state.wire74 = this.state.wire35 & ~this.state.wire74;
        // wire124 = wire43 | wire112 is read by wire141 here and by the wire135 chain below.
        this.state.wire124 = this.state.wire43 | this.state.wire112;
        this.state.wire141 = this.state.wire121 & ~this.state.wire124;
        this.state.wire104 = this.state.wire129 ^ this.state.wire43;
        this.state.wire140 = this.state.wire104 ^ this.state.wire140;
        this.state.wire104 = this.state.wire135 & ~this.state.wire43;
        this.state.wire104 = this.state.wire5 ^ this.state.wire104;
        this.state.wire104 = this.state.wire104 | this.state.wire121;
        this.state.wire104 = this.state.wire56 ^ this.state.wire104;
        this.state.wire139 = this.state.wire118 ^ this.state.wire43;
        this.state.wire139 = this.state.wire121 & this.state.wire139;
        this.state.wire139 = this.state.wire81 ^ this.state.wire139;
        this.state.wire139 = this.state.wire35 & ~this.state.wire139;
        this.state.wire139 = this.state.wire104 ^ this.state.wire139;
        this.state.wire104 = this.state.wire43 | this.state.wire118;
        this.state.wire104 = this.state.wire121 & this.state.wire104;
        this.state.wire104 = this.state.wire138 ^ this.state.wire104;
        this.state.wire88 = this.state.wire104 ^ this.state.wire88;
        this.state.wire104 = this.state.wire5 & ~this.state.wire43;
        this.state.wire104 = this.state.wire118 ^ this.state.wire104;
        this.state.wire104 = this.state.wire121 & ~this.state.wire104;
        this.state.wire129 = this.state.wire129 & ~this.state.wire43;
        this.state.wire129 = this.state.wire135 ^ this.state.wire129;
        // wire135 becomes wire27 & ~(wire140 ^ (wire35 & (wire124 ^ ((wire112 ^ (wire43 | wire5))
        // | wire121)))). It is then combined with wire74 and XORed with wire86.
        this.state.wire135 = this.state.wire43 | this.state.wire5;
        this.state.wire135 = this.state.wire112 ^ this.state.wire135;
        this.state.wire135 = this.state.wire135 | this.state.wire121;
        this.state.wire135 = this.state.wire124 ^ this.state.wire135;
        this.state.wire135 = this.state.wire35 & this.state.wire135;
        this.state.wire135 = this.state.wire140 ^ this.state.wire135;
        this.state.wire135 = this.state.wire27 & ~this.state.wire135;
        // wire159 is rewritten several times. First (wire43 | wire159) ^ wire112 goes into wire67,
        // then wire164 ^ wire43 is used for wire140 and wire56, and then comes the chain that ends
        // in wire46.
        this.state.wire159 = this.state.wire43 | this.state.wire159;
        this.state.wire159 = this.state.wire112 ^ this.state.wire159;
        this.state.wire67 = this.state.wire159 ^ this.state.wire67;
        this.state.wire159 = this.state.wire164 ^ this.state.wire43;
        this.state.wire140 = this.state.wire121 & this.state.wire159;
        this.state.wire140 = this.state.wire56 ^ this.state.wire140;
        this.state.wire56 = this.state.wire159 ^ this.state.wire121;
        this.state.wire74 = this.state.wire56 ^ this.state.wire74;
        this.state.wire135 = this.state.wire74 ^ this.state.wire135;
        this.state.wire135 = this.state.wire135 ^ this.state.wire86;
        this.state.wire159 = this.state.wire121 & ~this.state.wire159;
        this.state.wire159 = this.state.wire129 ^ this.state.wire159;
        this.state.wire159 = this.state.wire35 & this.state.wire159;
        this.state.wire159 = this.state.wire164 ^ this.state.wire159;
        this.state.wire159 = this.state.wire27 & ~this.state.wire159;
        // wire5 ^ (wire5 & ~wire43) reduces to wire5 & wire43. It is combined with wire104, masked
        // by wire35 and XORed with wire67.
        this.state.wire164 = this.state.wire5 & ~this.state.wire43;
        this.state.wire164 = this.state.wire5 ^ this.state.wire164;
        this.state.wire104 = this.state.wire164 ^ this.state.wire104;
        this.state.wire104 = this.state.wire35 & ~this.state.wire104;
        this.state.wire104 = this.state.wire67 ^ this.state.wire104;
        this.state.wire159 = this.state.wire104 ^ this.state.wire159;
        this.state.wire46 = this.state.wire159 ^ this.state.wire46;
        // wire159 once more: (wire43 | wire51) ^ wire112 is combined through wire77, wire35,
        // wire140, wire27 and wire139 and folded into wire6.
        this.state.wire159 = this.state.wire43 | this.state.wire51;
        this.state.wire159 = this.state.wire112 ^ this.state.wire159;
        this.state.wire77 = this.state.wire159 ^ this.state.wire77;
        this.state.wire77 = this.state.wire35 & ~this.state.wire77;
        this.state.wire77 = this.state.wire140 ^ this.state.wire77;
        this.state.wire77 = this.state.wire77 & this.state.wire27;
        this.state.wire77 = this.state.wire139 ^ this.state.wire77;
        this.state.wire6 = this.state.wire77 ^ this.state.wire6;
        // wire77 = wire43 | wire5 completes wire141. wire118 is masked by ~wire43, gated by wire35
        // and wire27, XORed with wire88 and folded into wire20.
        this.state.wire77 = this.state.wire43 | this.state.wire5;
        this.state.wire141 = this.state.wire77 ^ this.state.wire141;
        this.state.wire118 = this.state.wire118 & ~this.state.wire43;
        this.state.wire118 = this.state.wire35 & this.state.wire118;
        this.state.wire118 = this.state.wire141 ^ this.state.wire118;
        this.state.wire118 = this.state.wire27 & this.state.wire118;
        this.state.wire118 = this.state.wire88 ^ this.state.wire118;
        this.state.wire20 = this.state.wire118 ^ this.state.wire20;
        // wire89 still holds wire34 ^ wire2, and wire157 still holds wire2 & ~wire34. The chain
        // with wire103, wire105 and wire113 is folded into wire45.
        this.state.wire89 = this.state.wire26 & this.state.wire89;
        this.state.wire89 = this.state.wire157 ^ this.state.wire89;
        this.state.wire103 = this.state.wire89 ^ this.state.wire103;
        this.state.wire103 = this.state.wire105 | this.state.wire103;
        this.state.wire103 = this.state.wire113 ^ this.state.wire103;
        this.state.wire45 = this.state.wire103 ^ this.state.wire45;
        // These are the last combinations, of wire45 with wire29 and wire53. (wire53 | wire45) ^
        // wire45 equals wire53 & ~wire45, and wire157 becomes wire45 & ~wire53. These values, like
        // every temporary above, remain in the shared state when the method returns.
        this.state.wire103 = this.state.wire45 | this.state.wire29;
        this.state.wire113 = this.state.wire53 | this.state.wire103;
        this.state.wire113 = this.state.wire29 ^ this.state.wire113;
        this.state.wire89 = this.state.wire53 | this.state.wire45;
        this.state.wire89 = this.state.wire45 ^ this.state.wire89;
        this.state.wire157 = this.state.wire45 & ~this.state.wire53;
    }
}
