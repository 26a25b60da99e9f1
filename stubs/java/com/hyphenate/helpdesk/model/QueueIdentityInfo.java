// Stand-in for the Hyphenate helpdesk (Kefu) SDK (not runnable here): names the queue a
// customer-service message is routed to. The app only passes it around (always null).
package com.hyphenate.helpdesk.model;

public class QueueIdentityInfo {
}
