/*
 * Opens the chat screen through RouteBuilder, either bare or with a text extra; both openers share
 * one path constant.
 */
package com.valdavel.componentservice.routerproxy.routes;

import com.valdavel.router.Route.RouteBuilder;
import com.valdavel.componentservice.routerproxy.BaseRouteProxy;

public class ChatRouteProxy extends BaseRouteProxy {
    public interface ChatRoutePaths{
        //Chat
        String chatRoute = "/chat/com/valdavel/dit/chat/ChatActivity";
    }

    public static void openChat(){
        new RouteBuilder(ChatRouteProxy.ChatRoutePaths.chatRoute).build().navigate();
    }

    /**
     * The text is attached under text without any check, so null is passed on too.
     */
    public static void openChatWithText(String text){
        new RouteBuilder(ChatRouteProxy.ChatRoutePaths.chatRoute).with("text",text).build().navigate();
    }
}
