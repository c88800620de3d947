package com.zentezo.component.cashier.event
