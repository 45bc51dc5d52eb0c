<Project name="Window">
	<Package name="PkgA">
		<Interface name="iA"/>
		<Event name="ev 1"/>
		<Package name="Sub">
			<Interface name="iSub"/>
		</Package>
	</Package>
	<Package name="Skipped">
		<Tag name="excludeFromModelCheck" value="true"/>
		<Interface name="iSkipped"/>
	</Package>
	<Package name="Ref" isReferenceUnit="1">
		<Interface name="iRef"/>
	</Package>
	<Package name="Locked" isReadOnly="1">
		<Interface name="iLocked"/>
	</Package>
</Project>
