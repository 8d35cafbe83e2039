/*
 * Protocol buffer message in the nano runtime with a single string field, name, numbered 1.
 * Parsing reads tags until the input ends. Serialization omits an empty name, and the size
 * computation follows the same rule so that both agree.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextMessage extends MessageNano
{
               public String name;

               public TextMessage()
               {
                               clear();
               }

               public TextMessage clear()
               {
                               name = "";
                               // A value of -1 marks the serialized size as not yet computed, so
                               // it is worked out again after a clear.
                               cachedSize = -1;
                               return this;
               }

               public TextMessage mergeFrom(final CodedInputByteBufferNano input)
                               throws IOException
               {
                               while (true)
                               {
                                               final int tag = input.readTag();
                                               switch (tag)
                                               {
                                               // A tag of 0 means the input has no more data.
                                               case 0:
                                                               return this;
                                               // Tag 10 is field number 1 shifted left by three,
                                               // combined with wire type 2 for length-delimited
                                               // data.
                                               case 10:
                                                               name = input.readString();
                                                               continue;
                                               }
                                               // Other fields are skipped, and parsing stops when
                                               // parseUnknownField returns false, for example on an
                                               // end-group tag.
                                               if (!WireFormatNano.parseUnknownField(input, tag))
                                                               break;
                               }
                               return this;
               }

               @Override
               public void writeTo(final CodedOutputByteBufferNano output)
                               throws IOException
               {
                               if (!name.equals(""))
                                               output.writeString(1, name);
                               super.writeTo(output);
               }

               @Override
               protected int computeSerializedSize()
               {
                               int n = super.computeSerializedSize();
                               // This must match the condition in writeTo, or the computed size
                               // would differ from the bytes actually written.
                               if (!name.equals(""))
                                               n += CodedOutputByteBufferNano.computeStringSize(1, name);
                               return n;
               }

               public MessageNano readFrom(final CodedInputByteBufferNano input)
                               throws IOException
               {
                               // Merges into this instance, so a name present in the input
                               // replaces the current one and an absent name leaves it unchanged.
                               return mergeFrom(input);
               }
}
