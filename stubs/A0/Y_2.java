// Stand-in for the Flutter embedding's BasicMessageChannel (obfuscated A0.Y_2): w sends a
// message and hands the decoded answer to the reply. app.host.ChannelBinding is one.
package A0;

import channels.MessageReply;

public interface Y_2 {
    void w(Object message, MessageReply reply);
}
