/*
 * A single stateless object usable wherever a DeepLinkDestination is expected.
 */
package instances

import app.eventbus.DeepLinkDestination

object DefaultInstance : DeepLinkDestination
